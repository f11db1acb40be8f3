package com.caldario.homework.modules.dowork.adapter;

import android.widget.TextView;

/**
 * Caches the number view so recycled rows skip findViewById.
 */
class AnswerCardHolder {
	
	/* 题号 */
	TextView numberText;
}
