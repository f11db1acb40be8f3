/*
 * Base activity for the homework-assignment screen. It binds the layout's views, shares one
 * throttled click listener across the right title button, assign button, deadline row, cancel icon
 * and object row, and forwards type-menu taps to the abstract handleItemClick. Show and hide
 * methods for text, voice and picture attachments each reveal the shared content container when
 * showing. A wheel picker supplies the deadline, kept in seconds. Dialog builders combine the
 * assignment text with the current class and deadline labels. initEvent relies on findViews having
 * filled the view fields, or the listener calls fail.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.adapter.PicGridAdapter;
import com.caldario.zuoyelib.click.CheckableItem;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.modules.assignwork.widget.HomeWorkTypeMenu;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.CustomDialog;
import com.caldario.zuoyelib.widget.FullScreenGridView;
import com.caldario.zuoyelib.widget.voiceview.PlayVoiceView;
import com.caldario.zuoyelib.widget.wheelview.OnTimeSelectListener;
import com.caldario.zuoyelib.widget.wheelview.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsAssignHomeWorkView extends BaseActivity implements AdapterView.OnItemClickListener, OnTimeSelectListener {

    private HomeWorkTypeMenu typeMenu;
    private FullScreenGridView picGrid;
    private PicGridAdapter picAdapter;
    private PlayVoiceView voiceView;
    private TextView classNameText;
    private ImageView cancelButton;
    private TextView deadlineText;
    private TextView homeworkText;
    private Button assignButton;
    private RelativeLayout objectLayout;
    private RelativeLayout deadlineLayout;
    private RelativeLayout workContentLayout;
    private LinearLayout contentLayout;
    private View voiceLine;
    private View picLine;
    /**
     * Package-private, so other classes in this package can reach the picker directly.
     */
    WheelPicker wheelPicker;
    /**
     * List owned by picAdapter. It is created once in showPictures and then only cleared and
     * refilled in place, so the adapter always sees the same instance.
     */
    List<String> picPaths;
    /**
     * Stays 0 until the first onTimeSelected call.
     */
    private long deadlineSeconds;

    /**
     * Built at field initialisation, so the single instance already exists when initEvent hands it
     * to five views.
     */
    private ThrottledClickListener clickListener = new AssignHomeWorkViewClickListener(this);

    @Override
    protected int setView() {
        return R.layout.activity_assign_home_work;
    }

    @Override
    protected void findViews() {
        typeMenu = (HomeWorkTypeMenu) findViewById(R.id.homework_type_menu_layout);
        picGrid = (FullScreenGridView) findViewById(R.id.homework_pic_gridv);
        voiceView = (PlayVoiceView) findViewById(R.id.assigning_homework_vioce_view);
        voiceView.initView();
        contentLayout = (LinearLayout) findViewById(R.id.homework_selected_content_Layout);
        classNameText = (TextView) findViewById(R.id.class_name);
        workContentLayout = (RelativeLayout) findViewById(R.id.work_content_layout);
        homeworkText = (TextView) findViewById(R.id.homework_text_tv);
        cancelButton = (ImageView) findViewById(R.id.cencel_imgbtn);
        assignButton = (Button) findViewById(R.id.assign_homework);
        deadlineLayout = (RelativeLayout) findViewById(R.id.deadline_layout);
        deadlineText = (TextView) findViewById(R.id.deadline_tv);
        objectLayout = (RelativeLayout) findViewById(R.id.seletor_layout_obj_layout);
        voiceLine = findViewById(R.id.centent_vioce_layout_line);
        picLine = findViewById(R.id.vioce_pic_layout_line);

    }

    @Override
    protected void init() {
        setTitleText(R.string.work_fast);
        setRightBtnText(R.string.check_work);
        wheelPicker = new WheelPicker(this, this);
        wheelPicker.initData(1, 8, 0);
    }

    protected abstract void initViewsState();

    @Override
    protected void initEvent() {
        setRightBtnListener(clickListener);
        assignButton.setOnClickListener(clickListener);
        deadlineLayout.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        objectLayout.setOnClickListener(clickListener);
        // Type-menu taps reach this activity's onItemClick and from there the subclass's
        // handleItemClick. Picture-grid taps go to their own listener instead.
        typeMenu.setOnItemClickListener(this);
        picGrid.setOnItemClickListener(new WorkFastItemClickListener(this));
    }

    protected abstract void openSelectHomeWork();

    protected abstract void openCheckWork();

    protected abstract void submitAssign();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleItemClick(parent, view, position, id);
    }

    protected abstract void handleItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onTimeSelected(String timeStr, long timeMillis) {
        // Integer division drops the milliseconds, e.g. 90,500 ms becomes 90 s.
        deadlineSeconds = timeMillis / 1000;
        deadlineText.setText(timeStr);
    }

    /**
     * Showing also reveals the outer content container. Hiding collapses only the text row and
     * leaves the container as it is. hideSelectedContent hides the whole container.
     */
    public void showHomeWorkText(CharSequence content, boolean isVisible) {
        if (isVisible) {
            contentLayout.setVisibility(View.VISIBLE);
            workContentLayout.setVisibility(View.VISIBLE);
            homeworkText.setText(content);
        } else {
            workContentLayout.setVisibility(View.GONE);
        }
    }

    public void showVoice(int voiceTime, String localPath, boolean isVisible) {
        if (isVisible) {
            contentLayout.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.VISIBLE);
            voiceView.setVoiceTime(voiceTime);
            voiceView.setVoiceLocalPath(localPath);
        } else {
            // Playback is stopped before the view is hidden, so audio does not keep running from
            // an invisible view.
            voiceView.stopPlay();
            voiceView.setVisibility(View.GONE);
        }
    }

    public void showPictures(List<String> picPaths, boolean isVisible) {
        if (isVisible) {
            contentLayout.setVisibility(View.VISIBLE);
            picGrid.setVisibility(View.VISIBLE);
            // The list and adapter are built together on the first visible call. Later calls reuse
            // both and only refresh the contents.
            if (this.picPaths == null && picAdapter == null) {
                this.picPaths = new ArrayList<String>();
                picAdapter = new PicGridAdapter(this, this.picPaths, false);
                picGrid.setAdapter(picAdapter);
            }
            // Copies the caller's paths into the adapter's own list, so later changes to the
            // caller's list do not reach the grid.
            refreshPics(picPaths);
        } else {
            // The null check covers hiding before pictures were ever shown, when no list exists
            // yet.
            if (this.picPaths != null)
                this.picPaths.clear();
            picGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the picture grid and voice view and empties the path list. The text row and the outer
     * container are left untouched.
     */
    public void resetAttachments() {
        picGrid.setVisibility(View.GONE);
        voiceView.setVisibility(View.GONE);
        if (this.picPaths != null)
            this.picPaths.clear();
    }

    public void showSelectedClasses(List<CheckableItem> checkItems) {
        // Joins the names of checked items, each followed by a comma. Checked "A" and "C" give
        // "A,C,", and the trailing comma is cut below to "A,C".
        StringBuffer sb = new StringBuffer();
        for (CheckableItem checkableItem : checkItems) {
            if (checkableItem.isCheck()) {
                sb.append(checkableItem.getName()).append(",");
            }
        }
        // The length must exceed 1 before the last character is trimmed. A single checked item
        // with an empty name yields just ",", so the label is set to "".
        if (sb.length() > 1) {
            classNameText.setText((sb.substring(0, sb.length() - 1)).toString());
        } else {
            classNameText.setText("");
        }
    }

    /**
     * True once the class label holds anything other than the empty string.
     */
    public boolean hasClassName() {
        return !"".equals(classNameText.getText());
    }

    public long getDeadlineSeconds() {
        return deadlineSeconds;
    }

    public void hideSelectedContent() {
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Inflated without a parent. The view copies the current class and deadline labels, so it
     * reflects their state only at the moment of the call.
     */
    public View buildDialogView(String assignContent) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_homework_layout, null);
        ((TextView) v.findViewById(R.id.selected_homework_content_tv)).setText(assignContent);
        ((TextView) v.findViewById(R.id.selected_class_tv)).setText(classNameText.getText());
        ((TextView) v.findViewById(R.id.selected_time_tv)).setText(deadlineText.getText());
        return v;
    }

    /**
     * Requires the list and adapter that showPictures creates; it is only called from there after
     * that setup.
     */
    private void refreshPics(List<String> picPaths) {
        this.picPaths.clear();
        this.picPaths.addAll(picPaths);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Confirmation dialog: the cancel button gets DismissDialogListener and OK gets
     * ConfirmDialogListener, both bound to this activity.
     */
    public void showConfirmDialog(String assignContent) {
        CustomDialog dialog = new CustomDialog(this, false, false);
        dialog.setContentView(buildDialogView(assignContent));
        dialog.setCancelButton(R.string.cancel, new DismissDialogListener(this));
        dialog.setOkButton(R.string.homework_confirm, new ConfirmDialogListener(this));
        dialog.show();
    }

    public void showPreviewDialog(String homeWorkText) {
        CustomDialog dialog = new CustomDialog(this, false, false);
        dialog.setContentView(buildDialogView(("".equals(homeWorkText)) ? "" : homeWorkText));
        dialog.setCancelButton(R.string.cancel, new DismissDialogClickListener(this));
        dialog.setOkButton(R.string.homework_confirm, new CancelDialogListener(this));
        dialog.show();
    }

    /**
     * Shows only the upload hint text with a single OK button styled by the floor selector
     * drawable.
     */
    public void showUploadHint() {
        CustomDialog dialog = new CustomDialog(this, false, false);
        dialog.setContentText(R.string.upload_hint);
        dialog.setOkButton(getString(R.string.ok), new DismissDialogOnClickListener(this), true, getResources().getDrawable(R.drawable.dialog_floor_selector));
        dialog.show();
    }

    protected abstract void bindListeners();

    protected abstract void loadHomeWorkType();
}
