// Stand-in for React Native's JSInterpreter (the app names it core.JsEngine): which JS engine the
// React instance uses; DEFAULT leaves the choice to React Native.
package core;

public enum JsEngine {
    DEFAULT
}
