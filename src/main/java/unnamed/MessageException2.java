/*
 * Exception type that only passes its message to BaseMessageException.
 */
package unnamed;

public class MessageException2 extends BaseMessageException{

	public MessageException2(String message){
		super(message);
	}


}
