/*
 * Push operation for auto-configure; declares no members of its own.
 */
package lorlara.tresos.frifwizard.api.internal.autoconfigure;

import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushOperation;

public class FrAsAutoConfigurePushOperation extends AbstractPushOperation {
}
