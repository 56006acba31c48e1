package lorlara.tresos.frifwizard.api.internal.autoconfigure;

import lorlara.tresos.frifwizard.datamodel.Cluster;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

public class FrAsAutoConfigureHelper {

	public static final String MAX_NUMBER_OF_JT_COMMAND_LINE_PARAM = "FrAsMaxJTNumber";

	/**
	 * Function to return the maximum number of Job Triggers.
	 * If the system property {@link FrAsAutoConfigureHelper#MAX_NUMBER_OF_JT_COMMAND_LINE_PARAM}
	 * is not set -1 is returned, otherwise the corresponding value is parsed into an integer.
	 * In case of a parsing error or in case that the obtained integer is smaller than 2 or greater than 9
	 * -1 is returned.
	 * @param status Error messages occurring during execution are stored here.
	 * @return The desired maximum number of Job Triggers for jobs.
	 */
	public static int getMaximumNumberOfJobTriggers(APIOperationStatus status) {
		// Without a default, the result is -1 plus a status message unless the property is set.
		return getMaximumNumberOfJobTriggers(null, status);
	}

	/**
	 * The system property overrides defaultValue. Accepted values are 2 to 9 inclusive; anything
	 * else returns -1.
	 */
	public static int getMaximumNumberOfJobTriggers(String defaultValue, APIOperationStatus status) {

		int maxNumberOfJobTriggers = -1;
		String sysPropValue = System.getProperty(MAX_NUMBER_OF_JT_COMMAND_LINE_PARAM);
		String paramValue = (sysPropValue != null) ? sysPropValue : defaultValue;

		try {
			maxNumberOfJobTriggers = Integer.parseInt(paramValue);
		}
		catch (NumberFormatException ex) {
			maxNumberOfJobTriggers = -1;
		}

		// Parse failures also land here, so the message always carries the raw paramValue, which
		// may be null.
		if ((maxNumberOfJobTriggers < Cluster.MIN_NUMBER_OF_JOBTRIGGERS) || (maxNumberOfJobTriggers > Cluster.MAX_NUMBER_OF_JOBTRIGGERS)) {
			maxNumberOfJobTriggers = -1;
			status.addStatus(FrIfWizardOperationStatus.INVALID_NUMBER_OF_MAX_JOB_TRIGGERS(MAX_NUMBER_OF_JT_COMMAND_LINE_PARAM, paramValue,
					Cluster.MIN_NUMBER_OF_JOBTRIGGERS, Cluster.MAX_NUMBER_OF_JOBTRIGGERS));

		}

		return maxNumberOfJobTriggers;
	}
}
