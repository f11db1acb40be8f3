/*
 * Drawing screen built on P1PActivity. It reads its work context from the launch intent and wires
 * the teacher button to SubmitClickListener, which saves the drawing and calls dismissPopups to
 * return its path.
 */
package com.caldario.homework.ui;

import android.content.Intent;

import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.ui.P1PActivity;

import java.util.ArrayList;

public class ScrawlActivity extends P1PActivity {

	String workImagePath;
	int sId;
	ArrayList<QuickWorkDetail> workList;
	
	@Override public void init() {
		super.init();
		loadIntentExtras();
		chooseTeacherButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	final void dismissPopups() {
		Intent intent = new Intent();
		intent.putExtra("IMAGE_URL", sourceName);
		// The saved path goes back under IMAGE_URL, the key that TuyaActivity's onActivityResult
		// reads.
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private void loadIntentExtras(){
		Intent intent = getIntent();
		if (intent != null) {
			sId = intent.getIntExtra("S_ID", 0);
			workList = (ArrayList<QuickWorkDetail>) intent
					.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
			workImagePath = intent.getStringExtra("INTENT_FLAG_PATH");
		}
	}
	
}
