/*
 * Stand-in for the host's DCtxt (the host is not available here): one node of the ECU
 * configuration tree (a module configuration, a container, a list of containers, a choice, a
 * parameter or a reference), loaded from and saved to the plain XML file described in the README.
 * The node kind is the name of its XML element: ecu (the root), module, list, container, choice,
 * param or ref. Nodes are compared by identity.
 */
package lorlara.tresos.datamodel2.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DCtxt
{
	private final String m_kind;
	private final String m_name;
	private final DCtxt m_parent;
	private final List<DCtxt> m_children = new ArrayList<DCtxt>();
	/** other XML attributes, e.g. type, schema and release of a module */
	private final Map<String, String> m_attributes = new LinkedHashMap<String, String>();
	/** value of a param, target path of a ref */
	private String m_value = null;
	private boolean m_enabled = true;
	private boolean m_markCalculated = true;
	/** the definitions by name; held by the root only */
	private final Map<String, Element> m_definitions = new LinkedHashMap<String, Element>();

	public final Var var = new Var();
	public final Ref ref = new Ref();
	public final Ctr ctr = new Ctr();
	public final XPath xpath = new XPath();
	public final Any any = new Any();
	public final Chc chc = new Chc();
	public final Opt opt = new Opt();

	private DCtxt(String kind, String name, DCtxt parent)
	{
		m_kind = kind;
		m_name = name;
		m_parent = parent;
		if (parent != null)
		{
			parent.m_children.add(this);
		}
	}

	public String getName()
	{
		return m_name;
	}

	public DCtxt getParent()
	{
		return m_parent;
	}

	public List<DCtxt> getChildren()
	{
		return new ArrayList<DCtxt>(m_children);
	}

	/** the node reached by naming one child after the other, separated by '/'; null when absent */
	public DCtxt get(String relPath)
	{
		DCtxt node = this;
		for (String segment : relPath.split("/"))
		{
			node = node.child(segment);
			if (node == null)
			{
				return null;
			}
		}
		return node;
	}

	public String getPath()
	{
		return "ASPath:" + getPathWithoutType("ASPath");
	}

	/** '/' + module name + the names of the containers on the way; lists and choices are not named */
	public String getPathWithoutType(String type)
	{
		if (m_parent == null)
		{
			return "";
		}
		DCtxt named = m_parent.isListOrChoice() ? m_parent.m_parent : m_parent;
		return named.getPathWithoutType(type) + "/" + m_name;
	}

	/** the module configurations of the given schema; called on the root */
	public List<DCtxt> getFromSchema(String schemaPath)
	{
		List<DCtxt> ret = new ArrayList<DCtxt>();
		for (DCtxt module : m_children)
		{
			if (schemaPath.equals(module.getAttribute("schema")))
			{
				ret.add(module);
			}
		}
		return ret;
	}

	public boolean startTransaction(String name)
	{
		return true;
	}

	public void finishTransaction()
	{
		// changes are applied at once
	}

	public String getAttribute(String name)
	{
		return m_attributes.get(name);
	}

	// ---------------------------------------------------------------- facets

	/** parameter values */
	public class Var
	{
		public long getInt(String name)
		{
			return child(name) == null ? 0 : child(name).var.getInt();
		}

		public long getInt()
		{
			return m_value == null ? 0 : Long.parseLong(m_value.trim());
		}

		public double getFloat(String name)
		{
			String value = getString(name);
			return value == null ? 0.0 : Double.parseDouble(value.trim());
		}

		public String getString(String name)
		{
			return child(name) == null ? null : child(name).m_value;
		}

		public String getString()
		{
			return m_value;
		}

		public boolean getBool(String name)
		{
			return child(name) != null && child(name).var.getBool();
		}

		public boolean getBool()
		{
			return "true".equals(m_value);
		}

		public void setInt(String name, long value)
		{
			setString(name, Long.toString(value));
		}

		public void setBool(String name, boolean value)
		{
			setString(name, Boolean.toString(value));
		}

		public void setString(String name, String value)
		{
			childOrNew(name, "param").m_value = value;
		}

		/** the enumeration literals of the parameter, from this container's definition */
		public String[] getRange(String name)
		{
			Element definition = definitionOf(DCtxt.this);
			for (Element param : definition == null ? new ArrayList<Element>() : elements(definition))
			{
				if (name.equals(param.getAttribute("name")))
				{
					return param.getAttribute("range").trim().split("\\s+");
				}
			}
			return new String[0];
		}
	}

	/** references */
	public class Ref
	{
		/** the node this reference points to, or null */
		public DCtxt getRef()
		{
			return (m_value == null || m_value.isEmpty()) ? null : root().find(m_value);
		}

		public DCtxt getRef(String name)
		{
			return child(name) == null ? null : child(name).ref.getRef();
		}

		public void setRef(DCtxt target)
		{
			m_value = (target == null) ? "" : target.getPathWithoutType("ASPath");
		}

		public void setRef(String name, DCtxt target)
		{
			childOrNew(name, "ref").ref.setRef(target);
		}
	}

	/** containers and lists */
	public class Ctr
	{
		/** the entries of the child list, empty when absent */
		public List<DCtxt> getEntries(String listName)
		{
			DCtxt list = child(listName);
			return list == null ? new ArrayList<DCtxt>() : list.getChildren();
		}

		public DCtxt get(String name)
		{
			return child(name);
		}

		/** on a list: a new entry named so; on a container: a new child list named so */
		public DCtxt addCtr(String name)
		{
			if ("list".equals(m_kind))
			{
				return newFromDefinition(DCtxt.this, name, m_name);
			}
			return new DCtxt("list", name, DCtxt.this);
		}

		/** a new entry of the child list, the list created if absent */
		public DCtxt addCtr(String listName, String entryName)
		{
			return childOrNew(listName, "list").ctr.addCtr(entryName);
		}

		/** removes this node */
		public void delete()
		{
			m_parent.m_children.remove(DCtxt.this);
		}

		/** removes all entries of this list */
		public void deleteAll()
		{
			m_children.clear();
		}
	}

	/** path queries */
	public class XPath
	{
		public DCtxt get(String relPath)
		{
			return DCtxt.this.get(relPath);
		}

		/** all nodes matching the path; a segment '*' matches every child */
		public List<DCtxt> getAll(String pattern)
		{
			List<DCtxt> nodes = Collections.singletonList(DCtxt.this);
			for (String segment : pattern.split("/"))
			{
				List<DCtxt> next = new ArrayList<DCtxt>();
				for (DCtxt node : nodes)
				{
					for (DCtxt child : node.m_children)
					{
						if ("*".equals(segment) || segment.equals(child.m_name))
						{
							next.add(child);
						}
					}
				}
				nodes = next;
			}
			return nodes;
		}
	}

	/** enabled state of optional nodes */
	public class Any
	{
		public boolean isEnabled()
		{
			return m_enabled;
		}

		public void setEnable(boolean enable)
		{
			m_enabled = enable;
		}

		/** enables the child, creating an absent one from its definition */
		public void setEnable(String childName, boolean enable)
		{
			DCtxt node = child(childName);
			if (node == null)
			{
				node = newFromDefinition(DCtxt.this, childName, childName);
			}
			node.m_enabled = enable;
		}
	}

	/** choices */
	public class Chc
	{
		/** the chosen container of the choice, or null */
		public DCtxt get(String choiceName)
		{
			DCtxt choice = child(choiceName);
			return (choice == null || choice.m_children.isEmpty()) ? null : choice.m_children.get(0);
		}
	}

	/** options */
	public class Opt
	{
		public void setMarkCalculated(boolean markCalculated)
		{
			m_markCalculated = markCalculated;
		}
	}

	// ---------------------------------------------------------------- tree helpers

	private DCtxt child(String name)
	{
		for (DCtxt child : m_children)
		{
			if (child.m_name.equals(name))
			{
				return child;
			}
		}
		return null;
	}

	private DCtxt childOrNew(String name, String kind)
	{
		DCtxt child = child(name);
		return child != null ? child : new DCtxt(kind, name, this);
	}

	private boolean isListOrChoice()
	{
		return "list".equals(m_kind) || "choice".equals(m_kind);
	}

	private DCtxt root()
	{
		return m_parent == null ? this : m_parent.root();
	}

	/** the container or module whose path is asPath, or null */
	private DCtxt find(String asPath)
	{
		if (("container".equals(m_kind) || "module".equals(m_kind)) && asPath.equals(getPathWithoutType("ASPath")))
		{
			return this;
		}
		for (DCtxt child : m_children)
		{
			DCtxt found = child.find(asPath);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** a definition is found by the name of the list an entry belongs to, or by the container's own name */
	private Element definitionOf(DCtxt node)
	{
		Map<String, Element> definitions = root().m_definitions;
		if (node.m_parent != null && "list".equals(node.m_parent.m_kind) && definitions.containsKey(node.m_parent.m_name))
		{
			return definitions.get(node.m_parent.m_name);
		}
		return definitions.get(node.m_name);
	}

	/** a new container holding the parameters, references and lists of the definition */
	private static DCtxt newFromDefinition(DCtxt parent, String name, String definitionName)
	{
		DCtxt node = new DCtxt("container", name, parent);
		Element definition = parent.root().m_definitions.get(definitionName);
		if (definition != null)
		{
			for (Element element : elements(definition))
			{
				read(element, node);
			}
		}
		return node;
	}

	// ---------------------------------------------------------------- XML file

	private static final List<String> PLAIN_ATTRIBUTES = Arrays.asList("name", "value", "enabled", "range");

	/** loads a configuration file; returns its root */
	public static DCtxt load(File file) throws Exception
	{
		Element ecu = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		DCtxt root = new DCtxt("ecu", "", null);
		for (Element element : elements(ecu))
		{
			if ("definition".equals(element.getTagName()))
			{
				root.m_definitions.put(element.getAttribute("name"), withoutText(element));
			}
			else
			{
				read(element, root);
			}
		}
		return root;
	}

	private static void read(Element element, DCtxt parent)
	{
		DCtxt node = new DCtxt(element.getTagName(), element.getAttribute("name"), parent);
		if (element.hasAttribute("value"))
		{
			node.m_value = element.getAttribute("value");
		}
		node.m_enabled = !"false".equals(element.getAttribute("enabled"));
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			Node attribute = attributes.item(i);
			if (!PLAIN_ATTRIBUTES.contains(attribute.getNodeName()))
			{
				node.m_attributes.put(attribute.getNodeName(), attribute.getNodeValue());
			}
		}
		for (Element child : elements(element))
		{
			read(child, node);
		}
	}

	/** drops the text and comments of a definition, so that it is saved as it was written */
	private static Element withoutText(Element element)
	{
		Node node = element.getFirstChild();
		while (node != null)
		{
			Node next = node.getNextSibling();
			if (node instanceof Element)
			{
				withoutText((Element) node);
			}
			else
			{
				element.removeChild(node);
			}
			node = next;
		}
		return element;
	}

	private static List<Element> elements(Element parent)
	{
		List<Element> ret = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element)
			{
				ret.add((Element) node);
			}
		}
		return ret;
	}

	/** saves the configuration below this root in the form it was loaded from */
	public void save(File file) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element ecu = doc.createElement("ecu");
		doc.appendChild(ecu);
		for (Element definition : m_definitions.values())
		{
			ecu.appendChild(doc.importNode(definition, true));
		}
		for (DCtxt module : m_children)
		{
			module.write(doc, ecu);
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		transformer.transform(new DOMSource(doc), new StreamResult(file));
	}

	private void write(Document doc, Element parent)
	{
		Element element = doc.createElement(m_kind);
		element.setAttribute("name", m_name);
		m_attributes.forEach(element::setAttribute);
		if (m_value != null)
		{
			element.setAttribute("value", m_value);
		}
		if (!m_enabled)
		{
			element.setAttribute("enabled", "false");
		}
		parent.appendChild(element);
		for (DCtxt child : m_children)
		{
			child.write(doc, element);
		}
	}
}
