/*
 * Maps each Environment constant, by ordinal, to a case number: QA 1, PROD 2, DEV 3. Any other
 * constant keeps the default 0.
 */
package app.events;

import service.api.client.base.app.net.Environment;

final public class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$service$api$client$base$app$net$Environment = new int[Environment.values().length];

    static {
        $SwitchMap$service$api$client$base$app$net$Environment[Environment.QA.ordinal()] = 1;
        $SwitchMap$service$api$client$base$app$net$Environment[Environment.PROD.ordinal()] = 2;
        $SwitchMap$service$api$client$base$app$net$Environment[Environment.DEV.ordinal()] = 3;
    }
}
