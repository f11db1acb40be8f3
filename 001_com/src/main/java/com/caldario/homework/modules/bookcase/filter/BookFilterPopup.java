/*
 * Filter popup that fills the window with two grids, grades and subjects, and keeps each choice in
 * two stages. A tap only moves the pending index and repaints the highlight; the confirm button
 * copies pending into selected and reports the chosen FilterItem values to
 * OnFilterConfirmListener. The click listeners and adapters are separate classes that reach back
 * into this popup's package-private fields. Each time the popup is shown, the pending indices are
 * reset to the selected ones, so a choice left unconfirmed at dismissal is dropped.
 */
package com.caldario.homework.modules.bookcase.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.bean.GradeEnum;
import com.caldario.zuoyelib.bean.SubjectEnum;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BookFilterPopup extends PopupWindow implements
        PopupWindow.OnDismissListener {
    private FilterItem allGradeItem;
    private FilterItem allSubjectItem;

    /**
     * Position in gradeItems highlighted while the popup is open; only the confirm button commits
     * it to selectedGradeIndex.
     */
    int pendingGradeIndex = 0;
    int selectedGradeIndex = 0;

    int pendingSubjectIndex = 0;
    int selectedSubjectIndex = 0;

    /**
     * Both lists start with a "全部" entry valued -1, so list position is one more than enum order.
     */
    List<FilterItem> gradeItems;
    List<FilterItem> subjectItems;
    private View contentView;
    private GridView gradeGrid;
    private GridView subjectGrid;
    private Button confirmButton;
    OnFilterConfirmListener listener;
    private Context context;

    private FilterItemAdapter gradeAdapter;
    private FilterItemAdapter subjectAdapter;

    /**
     * 构造方法,初始化并实例化一些控件
     */
    public BookFilterPopup(Context context, OnFilterConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.book_filter_layout, null);
        gradeGrid = (GridView) contentView.findViewById(R.id.bookcase_class_gridv);
        subjectGrid = (GridView) contentView.findViewById(R.id.bookcase_subject_gridv);
        confirmButton = (Button) contentView.findViewById(R.id.confirm_btn);

        this.setContentView(contentView);
        this.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x90000000));

        initGradeList();
        initSubjectList();

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        View contentOutsideView = contentView
                .findViewById(R.id.book_filter_layout_outside);
        contentOutsideView.setOnClickListener(new OutsideClickListener(this));
    }

    private void initGradeList() {
        gradeItems = new ArrayList<FilterItem>();
        // The all entry sits at position 0 with value -1 and starts highlighted, matching the
        // initial indices of 0.
        allGradeItem = new FilterItem("全部", -1);
        allGradeItem.setSelected(true);
        gradeItems.add(allGradeItem);
        int index = 0;
        for (GradeEnum ge : GradeEnum.values()) {
            // Caps the list at nine grades, ten items with the all entry; later GradeEnum
            // constants never appear. Example: the first GradeEnum lands at position 1 and reports
            // its getIndex().
            if (index == 9)
                break;
            gradeItems.add(new FilterItem(ge.getName(), ge.getIndex()));
            ++index;
        }
        gradeAdapter = new FilterItemAdapter(this, context, gradeItems);
        gradeGrid.setAdapter(gradeAdapter);
        gradeGrid.setOnItemClickListener(new GradeItemClickListener(this));
    }

    private void initSubjectList() {
        subjectItems = new ArrayList<FilterItem>();
        allSubjectItem = new FilterItem("全部", -1);
        allSubjectItem.setSelected(true);
        subjectItems.add(allSubjectItem);
        int index = 0;
        // Same layout as the grade list: the -1 entry, then at most nine SubjectEnum constants.
        for (SubjectEnum ge : SubjectEnum.values()) {
            if (index == 9)
                break;
            subjectItems.add(new FilterItem(ge.getName(), ge.getIndex()));
            ++index;
        }
        subjectAdapter = new FilterItemAdapter(this, context, subjectItems);
        subjectGrid.setAdapter(subjectAdapter);
        subjectGrid.setOnItemClickListener(new SubjectItemClickListener(this));
    }

    /**
     * 显示popupWindow
     */
    @Override
    public void showAsDropDown(View parent) {
        super.showAsDropDown(parent);
        // Drops unconfirmed taps from the last showing by returning to the committed indices;
        // other show methods inherited from PopupWindow do not run this reset.
        pendingGradeIndex = selectedGradeIndex;
        selectGrade(pendingGradeIndex);
        pendingSubjectIndex = selectedSubjectIndex;
        selectSubject(pendingSubjectIndex);
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Highlights only the item at position and clears the rest; a position outside the list, such
     * as -1, leaves nothing highlighted. The adapter then redraws the grid.
     */
    final void selectGrade(int position) {
        int size = gradeItems.size();
        for (int index = 0; index < size; ++index) {
            if (index == position)
                gradeItems.get(position).setSelected(true);
            else
                gradeItems.get(index).setSelected(false);
        }
        gradeAdapter.notifyDataSetChanged();
    }

    final void selectSubject(int position) {
        int size = subjectItems.size();
        for (int index = 0; index < size; ++index) {
            if (index == position)
                subjectItems.get(position).setSelected(true);
            else
                subjectItems.get(index).setSelected(false);
        }
        subjectAdapter.notifyDataSetChanged();
    }
}
