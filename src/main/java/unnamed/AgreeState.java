/*
 * Three agreement states, each tied to a fixed int code that getValue returns.
 */
package unnamed;

public enum AgreeState {
    Unknow(-1),
    NotAgree(0),
    DidAgree(1);

    private int value;

    private AgreeState(int t) {
        this.value = t;
    }

    public final int getValue() {
        return this.value;
    }

}
