/*
 * Lists seven ordered work stages; each doc comment number equals that constant's ordinal().
 */
package com.caldario.homework.modules.dowork.navigation;

public enum WorkStage
{
    /**
     * 0
     */
    START,	
    /**
     * 1
     */
    BIG_QUESTION_STEM,
     
	/**
	 * 2
	 */
	LOOK,
	
	/**
	 * 3
	 */
	SMALL_QUESTION_STEM,
	
	/**
	 * 4
	 */
	CHILD_QUESTION_STEM,

	/**
	 * 5
	 */
	ANSWER,
	
	/**
	 * 6
	 */
	END;
}
