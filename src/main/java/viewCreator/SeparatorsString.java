package viewCreator;

/**
 * Une los elementos añadidos con el separador dado, p.ej. "a, b, c".
 */
public class SeparatorsString {

	public SeparatorsString(String separator) {
		this.separator = separator;
	}

	/**
	 * The separator goes in only when the text is already non-empty. So an empty first item means
	 * no separator before the second.
	 */
	public void add(String item) {
		if (text.length() > 0)
			text.append(separator);
		text.append(item);
	}

	@Override
	public String toString() {
		return text.toString();
	}

	private String separator;
	private StringBuilder text = new StringBuilder();
}
