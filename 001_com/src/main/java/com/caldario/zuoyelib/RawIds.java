/*
 * Copies raw resource ids from R.raw into blank finals, each assigned once in the static
 * initializer, so their values are read from R.raw when the class is initialized instead of being
 * inlined as constants.
 */
package com.caldario.zuoyelib;

public final class RawIds {
	
	public final static int excellent,let_try_again,good_job,you_can_do_better,focus_failure,focus_success,shake_match,shake_sound_male,
	shake_nomatch,beep,notification;
	
	static {
		excellent= R.raw.excellent;
		let_try_again= R.raw.let_try_again;
		good_job= R.raw.good_job;
		you_can_do_better= R.raw.you_can_do_better;
		focus_failure= R.raw.focus_failure;
		focus_success= R.raw.focus_success;
		shake_match= R.raw.shake_match;
		shake_nomatch= R.raw.shake_nomatch;
		shake_sound_male= R.raw.shake_sound_male;
		beep=R.raw.beep;
		notification= R.raw.notification;
		
	}

}
