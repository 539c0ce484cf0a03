/*
 * Adds each recorded state to a history and forwards it to a state machine. Full changes go
 * through onChange and simple changes through onValue with their value; other states go only to
 * the history.
 */
package o;

public final class StateTracker implements StateSource {

    private final StateHistory<State> history = new StateHistory<>();
    private final StateMachine<State.StateChange> machine = StateMachine.create();

    public StateTracker() {
        this.record(INITIAL);
    }

    public final void record(State state) {
        history.add(state);
        if (state instanceof State.StateChange) {
            machine.onChange((State.StateChange) state);
        } else if (state instanceof State.StateChangeSimple) {
            State.StateChangeSimple simpleStateChange = (State.StateChangeSimple) state;
            machine.onValue(simpleStateChange.value);
        }
    }

}
