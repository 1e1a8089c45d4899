/*
 * Collects errors in insertion order. Callers add messages with a code, or without one
 * (NOT_SPECIFIED), and read them back only through an unmodifiable view.
 */
package model.creator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GestorErrores {

	public void add(ErrorCode code, String msg) {
		this.errores.add(new Error(code, msg));
	}
	
	public void add(String msg) {
		this.errores.add(new Error(ErrorCode.NOT_SPECIFIED, msg));
	}
	
	public boolean hayErrores() {
		if (this.errores.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}

	public List<Error> errores() {
		return Collections.unmodifiableList(errores);
	}
	
	private List<Error> errores = new ArrayList<>();
}
