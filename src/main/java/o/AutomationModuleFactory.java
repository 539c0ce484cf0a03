package o;

/**
 * Stateless factory whose static write returns a new ModuleComponents on every call; the private
 * constructor keeps INSTANCE as its only instance.
 */
final class AutomationModuleFactory {

        private AutomationModuleFactory() {
        }

        public static final ModuleComponents write() {
            return new ModuleComponents();
        }

        public static final AutomationModuleFactory INSTANCE = new AutomationModuleFactory();
    }
