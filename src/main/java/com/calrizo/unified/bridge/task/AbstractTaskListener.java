/*
 * Abstract base that declares TaskListener without implementing any of its three methods.
 */
package com.calrizo.unified.bridge.task;

public abstract class AbstractTaskListener implements TaskListener {

}
