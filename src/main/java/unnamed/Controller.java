/*
 * Declares three no-argument lifecycle callbacks: prepare, execute and finish.
 */
package unnamed;

public interface Controller {
    void prepare();

    void execute();

    void finish();
}
