/*
 * Runs per-process setup after engine initialisation, chosen by process type. The host process
 * uploads streaming read info and starts the shared-memory interface, X processes install an app
 * request listener, and P processes start the shared-memory interface and set a task description
 * delegate; any other type does nothing.
 */
package core.meta.metaapp.app;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.G.constant.ProcessType;
import core.meta.metaapp.shareMemory.InterfaceForDominus;
import core.meta.metaapp.streaming.StreamingAnalyzeManager;

public class LifeCallbacks {

    public static class EngineInit {
        public static void after(int processType) {
            if (processType == ProcessType.HOST) {
                StreamingAnalyzeManager.uploadReadInfAndReqSegs();
                InterfaceForDominus.initialize(MetaCore.get().getContext());
            } else if (processType == ProcessType.X) {
                MetaCore.get().setAppRequestListener(new MyAppRequestListener(MetaCore.get().getContext()));
            } else if (processType == ProcessType.P) {
                InterfaceForDominus.initialize(MetaCore.get().getContext());
                MetaCore.get().setTaskDescriptionDelegate(new MyTaskDescriptionDelegate());
            }
        }
    }
}
