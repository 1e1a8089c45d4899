/*
 * Kinds of failure attached to each message the error manager records.
 */
package model.creator;

public enum ErrorCode {
	NOT_SPECIFIED, PARSING, NO_NODES, 
	NAME_REPEATED, INVALID_NAME, INVALID_CATEGORY, 
	PRIMITIVE_LIST
}
