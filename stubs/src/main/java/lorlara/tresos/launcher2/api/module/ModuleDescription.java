/*
 * Stand-in for the host's ModuleDescription (the host is not available here): schema path and
 * release of one module configuration of the loaded file.
 */
package lorlara.tresos.launcher2.api.module;

import java.util.Collections;
import java.util.List;

public class ModuleDescription
{
	/** a release version; only its first number is read */
	public static class Version
	{
		private final int m_major;

		public Version(String release)
		{
			m_major = Integer.parseInt(release.split("\\.")[0].trim());
		}

		public int getMajor()
		{
			return m_major;
		}
	}

	private final String m_schemaPath;
	private final Version m_relVersion;

	public ModuleDescription(String schemaPath, String release)
	{
		m_schemaPath = schemaPath;
		m_relVersion = new Version(release);
	}

	public List<String> getSchemaPaths()
	{
		return Collections.singletonList(m_schemaPath);
	}

	public Version getRelVersion()
	{
		return m_relVersion;
	}
}
