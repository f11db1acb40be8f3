/*
 * Subclass of Sentence that adds no fields or behaviour, only its own serialVersionUID.
 */
package com.caldario.zuoyelib.modules.evaluate.ent;

public class Section extends Sentence {
	private static final long serialVersionUID = 1L;
}
