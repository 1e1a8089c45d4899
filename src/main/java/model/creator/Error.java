/*
 * Pairs an ErrorCode with a message, both fixed by the constructor.
 */
package model.creator;

public class Error {
	
	public Error(ErrorCode code, String msg) {
		this.code = code;
		this.msg = msg;
	}
	
	public ErrorCode getCode() {
		return code;
	}
	
	public String getMsg() {
		return msg;
	}
	
	private ErrorCode code;
	
	private String msg;
}
