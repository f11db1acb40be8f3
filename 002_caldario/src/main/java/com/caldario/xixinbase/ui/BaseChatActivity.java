/*
 * Base screen for one chat session: it reads the session from intent extras, loads message history
 * from the local message database on a worker thread, and shows it through messageAdapter.
 * Outgoing text, voice, picture, card, location and favourite content goes into the shared
 * pendingContents queue. A worker drains that queue into the database, then posts the new rows to
 * messageList on the main thread through handler. findViews must run before initEvent, init and
 * loadData, because those use the views it assigns. Navigation, forwarding and sharing are left to
 * subclasses through the abstract methods at the end.
 */
package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.caldario.libs.audio.player.AudioPlayListener;
import com.caldario.libs.audio.player.AudioPlayer;
import com.caldario.libs.audio.recorder.AudioRecorder;
import com.caldario.libs.utils.LogUtils;
import com.caldario.libs.widget.CustomToast;
import com.caldario.xixinbase.R;
import com.caldario.xixinbase.adapter.MessageListAdapter;
import com.caldario.xixinbase.adapter.MessageSendCallback;
import com.caldario.xixinbase.adapter.ViewPagerAdapter;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.data.ContactInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.CardInfo;
import com.caldario.xixinbase.modules.chat.bean.ChoosenFavorite;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.dao.LinkShareHelper;
import com.caldario.xixinbase.modules.chat.dao.MessageChangeListener;
import com.caldario.xixinbase.modules.chat.dao.MessageDBManager;
import com.caldario.xixinbase.modules.chat.dao.SessionDAO;
import com.caldario.xixinbase.modules.chat.factory.MsgContentFactory;
import com.caldario.xixinbase.modules.friendcircle.share.ShareTarget;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.manager.RelationManager;
import com.caldario.xixinbase.modules.relation.manager.ResponseListener;
import com.caldario.xixinbase.util.AppUtils;
import com.caldario.xixinbase.util.ChatCache;
import com.caldario.xixinbase.util.CommonUtils;
import com.caldario.xixinbase.util.ExpressionData;
import com.caldario.xixinbase.util.ImageCacheHelper;
import com.caldario.xixinbase.widget.ActionSheetDialog;
import com.caldario.xixinbase.widget.ChatInputContainer;
import com.caldario.xixinbase.widget.ChatMenuContainer;
import com.caldario.xixinbase.widget.ChatToolContainer;
import com.caldario.xixinbase.widget.ConfirmDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class BaseChatActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Map keys shared by the tool grid and the emoji pages; they must match the from-arrays passed
	 * to each SimpleAdapter, or the cells render empty.
	 */
	private static String IMAGE_KEY = "IMAGE";
	private static String NAME_KEY = "NAME";
	/**
	 * Texts longer than this are confirmed before being shared to the class circle: a
	 * 141-character text shows a dialog, while a 140-character text is shared directly.
	 */
	private static final int LIMIT_CLASS_CIRCLE_LENGTH = 140;
	/**
	 * When true, sendRecording shows the too-short toast instead of queueing the voice message.
	 */
	boolean canceled;
	/**
	 * Set in loadData, either by createSession or from the intent; almost every other method
	 * dereferences it, so loadData must set it first.
	 */
	SessionHistory session;
	ContactInfo contact;
	/**
	 * Only read in this class; notifyAdapter and onResume skip their updates while it is null.
	 */
	MessageListAdapter messageAdapter;
	UserInfo currentUser;
	/**
	 * Read from the "_jump_to_late" extra, default 1. Value 1 shows the back bar and sends goBack
	 * to onBack; value 2 reaches onBack only after enableLaterBar.
	 */
	private int jumpType;
	private boolean laterEnabled;
	private View changeMenuView;
	private GridView toolsGrid;
	private View expressLayout;
	private ViewPager expressPager;
	ChatToolContainer toolContainer;
	/**
	 * Page-indicator dots for the emoji pager; currentPage is the index of the dot that is
	 * currently enabled.
	 */
	List<View> dotViews;
	int currentPage;
	ActionSheetDialog actionMenu;
	private Chronometer recordChronometer;
	private ViewGroup sendMsgLayout;
	private View chatEdit;
	private View mainContainer;
	private View patView;
	ChatMenuContainer menuContainer;
	/**
	 * Maps a user id, as a decimal string, to {name, avatar}. fillUserInfo fills it from a worker
	 * thread and never replaces an existing key.
	 */
	private HashMap<String, String[]> userInfoCache;
	/**
	 * Set by the global-layout listener when the visible frame shrinks enough to imply a soft
	 * keyboard.
	 */
	boolean keyboardShown;
	/**
	 * Lets only one loadMoreHistory query run at a time; it is cleared on the main thread after
	 * the page has been merged.
	 */
	boolean historyLoading;
	ImageView sendToolsButton;
	View voiceSendView;
	View changeView;
	ImageView textChangeIv;
	private ChatInputContainer inputContainer;
	ImageView textFaceChange;
	Button sendTextButton;
	EditText sendTextEdit;
	ListView dictationList;
	private RelativeLayout dictationContainer;
	private AudioRecorder recorder;
	private AudioPlayer player;
	/**
	 * recording gates the touch handling of the voice button, while recordingActive stops
	 * startRecording from starting a second recorder; both are cleared together in stopRecording
	 * and stopAudio.
	 */
	boolean recording;
	private String recordPath;
	private View recordPopup;
	ImageView recordAnim;
	private ImageView recordDelete;
	View facesView;
	private TextView recordPrompt;
	/**
	 * Wall-clock start of the recording in milliseconds; stopRecording derives whole seconds from
	 * it.
	 */
	private long recordStartTime;
	boolean playing;
	private String pendingLocalPath = null;
	/**
	 * Number of rows per older-history page, while messagePageSize sets the first load. For
	 * example, the first load asks for 30 rows and each scroll to the top asks for 20 more.
	 */
	private final int pageSize = 20;
	private boolean recordingActive = false;
	private int intoType = 0;
	/**
	 * Backing list of the adapter, touched on the main thread. Older pages are inserted at index 0
	 * and newly sent messages are appended at the end.
	 */
	List<MessageData> messageList = new ArrayList<MessageData>();
	private int initialPage = 1;
	private final int messagePageSize = 30;
	private final int refreshInterval = 1000;
	long recordDuration = 0;
	/**
	 * Created with the activity, so worker threads post list and adapter changes through it back
	 * to the main thread.
	 */
	Handler handler = new Handler();
	private String audioTag = "asyncAudio";
	private String[] toolNames = null;
	private List<HashMap<String, Object>> toolItems = new ArrayList<HashMap<String, Object>>();
	/**
	 * Content waiting to be written as sent messages, shared by the main thread and the workers;
	 * every access locks the list itself.
	 */
	LinkedList<MsgContent> pendingContents = new LinkedList<MsgContent>();

	/**
	 * Database change callbacks may come from any thread, so the refresh is posted to handler. The
	 * listener is registered in init and removed in onDestroy.
	 */
	private MessageChangeListener messageListener = new MessageChangeListener() {

		@Override
		public void onMessageChanged(MessageData message) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					notifyAdapter();
				}
			});
		}
	};

	/**
	 * Receives the recorder's volume level while recording.
	 */
	private Handler audioListener = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The recorder sends an Integer volume level; it becomes the drawable level of the
			// recording animation, so louder input selects a higher level.
			if (msg.obj instanceof Integer) {
				recordAnim.setImageLevel((Integer) msg.obj);
			}
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// The send button is enabled only while the field holds at least one character; init
			// disables it at start, and clearing the field after a send disables it again.
			boolean enable = editable.toString() != null
					&& !"".equals(editable.toString());
			sendTextButton.setEnabled(enable);
		}
	};

	long lastTime = 0;

	@Override
	protected int setView() {
		return R.layout.activity_chat;
	}

	@Override
	protected void findViews() {
		sendToolsButton = (ImageView) findViewById(R.id.send_show_tools);
		sendTextButton = (Button) findViewById(R.id.send_text_button);
		sendTextEdit = (EditText) findViewById(R.id.send_text_edit);
		voiceSendView = findViewById(R.id.my_dictation_send_new);
		recordChronometer = (Chronometer) findViewById(R.id.record_chronometer);
		dictationList = (ListView) findViewById(R.id.my_dictation_list);
		recordPopup = findViewById(R.id.record_popupWindow_layout);
		recordAnim = (ImageView) findViewById(R.id.record_anim_image);
		recordDelete = (ImageView) findViewById(R.id.record_delete_image);
		recordPrompt = (TextView) findViewById(R.id.record_prompt_msg);
		dictationContainer = (RelativeLayout) findViewById(
				R.id.my_dictation_container_layout);
		changeView = findViewById(R.id.chat_change_view);
		textChangeIv = (ImageView) findViewById(R.id.text_change_iv);
		textFaceChange = (ImageView) findViewById(R.id.text_f_change_iv);
		chatEdit = findViewById(R.id.chat_edit);
		facesView = findViewById(R.id.chat_faces);
		jumpType = getIntent().getIntExtra("_jump_to_late", 1);
		toolContainer = (ChatToolContainer) findViewById(R.id.chat_tool_container);
		toolsGrid = (GridView) findViewById(R.id.tools_gridview);
		expressLayout = findViewById(R.id.tools_express_layout);
		expressPager = (ViewPager) findViewById(R.id.viewpager_express);
		mainContainer = findViewById(R.id.chat_main_container);
		sendMsgLayout = (ViewGroup) findViewById(R.id.send_msg_layout);
		menuContainer = (ChatMenuContainer) findViewById(R.id.chat_menus);
		menuContainer.setVerticalContainer((RelativeLayout) findViewById(R.id.chat_menu_container_vertical_container));
		inputContainer = (ChatInputContainer) findViewById(R.id.chat_edit_container);
		changeMenuView = findViewById(R.id.chat_change_menu);
		patView = findViewById(R.id.tools_pat_pat);
		// Detects the soft keyboard by the part of the root view below the visible frame. For
		// example, a root height of 1920 and a frame bottom of 1100 give 820 > 200, so the
		// keyboard is treated as shown and the tool panel is closed so that both do not stack.
		mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				mainContainer.getWindowVisibleDisplayFrame(rect);
				int mainInvisibleHeight = mainContainer.getRootView().getHeight()
						- rect.bottom;
				if (mainInvisibleHeight > 200) {
					keyboardShown = true;
					if (toolContainer.isPanelShown()) {
						toolContainer.closePanel();
					}
				}
			}
		});
		// These builders need toolsGrid and expressPager from above; initDots comes last because
		// it attaches the page listener that moves the dots.
		initToolsGrid();
		initExpressPager();
		initDots();
	}

	/**
	 * Builds a fresh four-entry sheet on each call. It calls hideItem(1) twice for content types
	 * 3, 10 and 6, and hideItem(2) for types 8, 5 and 13, before showing the sheet.
	 */
	public void showMessageMenu(MessageData msgData, MessageSendCallback messgeSendCallback) {
		buildActionMenu(msgData, messgeSendCallback);
		if (msgData.getContentType() == 3 || msgData.getContentType() == 10
				|| msgData.getContentType() == 6) {
			actionMenu.hideItem(1);
			actionMenu.hideItem(1);
		}

		if (msgData.getContentType() == 8 || msgData.getContentType() == 5
				|| msgData.getContentType() == 13) {
			actionMenu.hideItem(2);
		}
		actionMenu.show();
	}

	@Override
	protected void initEvent() {
		// One click handler shared by several views, dispatching on view id.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = v.getId();
				// Toggles the tool panel; the keyboard is hidden before the panel opens so that
				// the two do not overlap.
				if (id == R.id.send_show_tools) {
					if (toolContainer.isPanelShown()) {
						toolContainer.hidePanel();
					} else {
						hideSoftInput(sendTextEdit);
						toolContainer.showPanel();
					}
				} else if (id == R.id.send_text_button) {
					// Text goes out as a content-type 0 TextInfo through the pending queue;
					// clearing the field then disables the send button through textWatcher.
					String content = sendTextEdit.getText().toString();
					if (!TextUtils.isEmpty(content)) {
						TextInfo textInfo = (TextInfo) MsgContentFactory.create(0);
						textInfo.setContent(content);
						addPendingContent(textInfo);
						sendTextEdit.setText("");
					}
				} else if (id == R.id.send_text_edit) {
					if (toolContainer.isPanelShown()) {
						toolContainer.closePanel();
					}
				} else if (id == R.id.text_change_iv) {
					switchToText();
				} else if (id == R.id.chat_change_view) {
					switchToVoice();
				} else if (id == R.id.text_f_change_iv) {
					switchToFaces();
				} else if (id == R.id.chat_faces) {
					switchToTextInput();
				} else if (id == R.id.tools_pat_pat) {
					// The pat view triggers the same callback as tapping grid cell 2.
					onTypeSelected(2);
				}
			}
		};
		// The grid position is passed unchanged, so positions follow the order of
		// R.array.toolNames; the extra final cell has position toolNames.length.
		toolsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onTypeSelected(position);
			}

		});
		sendTextEdit.setOnClickListener(listener);
		textFaceChange.setOnClickListener(listener);
		sendToolsButton.setOnClickListener(listener);
		sendTextButton.setOnClickListener(listener);
		changeView.setOnClickListener(listener);
		textChangeIv.setOnClickListener(listener);
		// The keyboard button in the menu bar returns to plain input mode: the input bar is shown
		// and the menus are hidden.
		findViewById(R.id.chat_menu_container_keyborad).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				applyMenuMode(false);
			}
		});
		sendTextButton.setLongClickable(true);
		// Keeps the field inline in landscape instead of opening the full-screen extract editor.
		sendTextEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		sendTextEdit.addTextChangedListener(textWatcher);
		facesView.setOnClickListener(listener);
		// Switches a public-account chat from the input bar to its menu bar.
		findViewById(R.id.chat_change_menu_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View paramView) {
						applyPublicMenuMode(false);
					}
				});
		sendTextEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		sendMsgLayout.setOnClickListener(listener);
		patView.setOnClickListener(listener);
		dictationList.setOnItemClickListener(this);
		// Touching the list hides the keyboard and the tool panel; returning false lets scrolling
		// and item clicks still happen.
		dictationList.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftInput(sendTextEdit);
				if (toolContainer.isPanelShown()) {
					toolContainer.hidePanel();
				}
				return false;
			}
		});
		// A long press starts recording; returning true keeps a plain click from firing as well.
		voiceSendView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				startRecording();
				return true;
			}
		});
		// Dragging above the button's top edge (y < 0) shows the cancel prompt. On release at y =
		// -30 the recording is only stopped; at y = 40 it is stopped and then sent. Returning
		// false keeps the long-press detection working.
		voiceSendView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						if (recording) {
							if (event.getY() < 0) {
								showCancelPrompt();
							} else {
								showMoveCancelPrompt();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						if (recording) {
							stopRecording();
							if (event.getY() >= 0) {
								sendRecording();
							}
						}
						break;
				}
				return false;
			}
		});
		// When scrolling settles with the first row visible, the next older page is requested;
		// loadMoreHistory drops the request if one is already running.
		dictationList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getFirstVisiblePosition() == 0) {
					loadMoreHistory();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		// Only ACTION_UP closes the panel, and returning false lets the field still take focus and
		// the cursor.
		sendTextEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
				if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP
						&& toolContainer.isPanelShown()) {
					toolContainer.closePanel();
				}
				return false;
			}
		});
	}

	/**
	 * The four labels and the four listeners share positions. The first forwards to a chat through
	 * shareMessage, the second shares to the friend circle and the third to the class circle
	 * through forwardMessage, and the last only dismisses. Each listener casts the tapped view to
	 * Button so a download can disable it.
	 */
	private void buildActionMenu(final MessageData msgData, final MessageSendCallback messgeSendCallback) {
		actionMenu = new ActionSheetDialog(this);
		ArrayList<String> choices = new ArrayList<String>();
		choices.add(getString(R.string.contest_info_share_friends));
		choices.add(getString(R.string.contest_info_share_friends_circle));
		choices.add(getString(R.string.contest_info_share_class_circle));
		choices.add(getString(R.string.cancel));
		actionMenu.setItems(choices);

		ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
		listeners.add(new View.OnClickListener() {
			public void onClick(View view) {
				actionMenu.dismiss();
				shareMessage(msgData, messgeSendCallback, (Button) view, ShareTarget.FRIEND_CIRCLE);
			}
		});
		listeners.add(new View.OnClickListener() {
			public void onClick(View view) {
				actionMenu.dismiss();
				forwardMessage(msgData, messgeSendCallback, (Button) view, ShareTarget.FRIEND_CIRCLE);
			}
		});
		listeners.add(new View.OnClickListener() {
			public void onClick(View view) {
				actionMenu.dismiss();
				forwardMessage(msgData, messgeSendCallback, (Button) view, ShareTarget.CLASS_CIRCLE);
			}
		});
		listeners.add(new View.OnClickListener() {
			public void onClick(View view) {
				actionMenu.dismiss();
			}
		});
		actionMenu.setItemListeners(listeners);
	}

	/**
	 * Forwards a message to another chat.
	 */
	private void shareMessage(MessageData message, MessageSendCallback messageSendCallback, Button state, ShareTarget targetActionId) {
		// Dispatches on content type. Text (0) is forwarded with its content. Pictures (1) go
		// through sendMediaMessage with duration 0, and types 2 and 3 with their media duration.
		// Types 10 and 6 are forwarded with empty content, and links (8) with a label. Any other
		// type does nothing. Request code 16 brings the result back to onActivityResult.
		int contentType = message.getContentType();
		int sessionType = session.getSessionType();
		int userId = session.getUserId();

		if (contentType == 0) {
			String records = ((TextInfo) message.getMsgContent()).getContent();
			forwardToChat(this, R.string.chat, 16, records, 0, message);
		} else if (contentType == 1) {
			sendMediaMessage(message, messageSendCallback, contentType, 0, sessionType, userId, state, targetActionId);
		} else if (contentType != 2 && contentType != 3) {
			if (contentType == 10) {
				forwardToChat(this, R.string.chat, 16, "", 10, message);
			} else if (contentType == 6) {
				forwardToChat(this, R.string.chat, 16, "", 6, message);
			} else if (contentType == 8) {
				String title = ((LinkInfo) message.getMsgContent()).getTitle();
				// Builds the forward label from the link title: a title "News" gives "[分享:News]",
				// and a null title gives "[分享]".
				forwardToChat(this, R.string.chat, 16, "[" + "分享"
								+ (title == null ? "" : ":" + title) + "]",
						8, message);
			}
		} else {
			long duration = ((MediaInfo) message.getMsgContent()).getMediaDuration();
			sendMediaMessage(message, messageSendCallback, contentType, duration, sessionType, userId, state, targetActionId);
		}
	}

	/**
	 * Shares a message to a friend or class circle.
	 */
	final void forwardMessage(MessageData message, MessageSendCallback messageSendCallback, Button state, final ShareTarget targetActionId) {
		int contentType = message.getContentType();

		// Text is shared with action 9 and file type 1, after confirmation when it is too long for
		// the class circle. Media types 1, 2 and 3 are passed to shareMedia as action codes 2, 4
		// and 3. Link types 8 and 5 are converted to an article. Other types do nothing.
		if (contentType == 0) {
			final TextInfo value = (TextInfo) message.getMsgContent();
			if (value.getContent().length() > LIMIT_CLASS_CIRCLE_LENGTH
					&& targetActionId == ShareTarget.CLASS_CIRCLE) {
				CommonUtils.showConfirmDialog(this,
						R.string.dialog_title_action,
						getString(R.string.dialog_msg_shareMsg_tooLong),
						R.string.dialog_btn_share_continue,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface pArg0, int pArg1) {
								shareText(value.getContent(), 9, 1, targetActionId);
							}

						});

			} else {
				shareText(value.getContent(), 9, 1, targetActionId);
			}
		} else if (contentType == 1) {
			shareMedia(message, 2, messageSendCallback, 0, 0, state, targetActionId);
		} else if (contentType == 2) {
			shareMedia(message, 4, messageSendCallback, ((MediaInfo) message.getMsgContent()).getMediaSize(), ((MediaInfo) message.getMsgContent()).getMediaDuration(), state, targetActionId);
		} else if (contentType == 3) {
			shareMedia(message, 3, messageSendCallback, ((MediaInfo) message.getMsgContent()).getMediaSize(), ((MediaInfo) message.getMsgContent()).getMediaDuration(), state, targetActionId);
		} else if (contentType == 8) {
			shareArticle(this, R.string.go_back, LinkShareHelper.toArticlesInfo((LinkInfo) message.getMsgContent()));
		} else if (contentType == 5) {
			shareArticle(this, R.string.go_back, LinkShareHelper.toArticlesInfo((LinkInfo) message.getMsgContent()));
		}
	}

	/**
	 * Forwards directly when the resolved path is an existing file; otherwise it downloads first
	 * with share mode 0, which forwards to a chat once the download finishes.
	 */
	private void sendMediaMessage(MessageData msgData, MessageSendCallback m, int contentType, long duration, int sessionType, int userId, Button button, ShareTarget type) {
		String fh = resolveLocalPath(msgData, m);
		if (fh != null && fileExists(fh)) {
			forwardToChat(this, R.string.chat, 16, null, contentType, msgData);
		} else {
			downloadAndShare(msgData, m, 0, button, type);
		}
	}

	/**
	 * The parameter named fileData carries the media duration and the one named duration is the
	 * button to disable. An existing local file is shared at once with file type 1; otherwise it
	 * is downloaded with share mode 1.
	 */
	private void shareMedia(MessageData m, int fType, MessageSendCallback messageSendCallback, long fileSize, long fileData, Button duration, ShareTarget targetActionId) {
		String filePath = resolveLocalPath(m, messageSendCallback);
		if (fileExists(filePath)) {
			shareToTarget(1, filePath, fType, fileSize, fileData, targetActionId);
		} else {
			downloadAndShare(m, messageSendCallback, 1, duration, targetActionId);
		}
	}

	/**
	 * Downloads the media first; shareMode 0 forwards it to a chat, 1 shares it to a circle.
	 */
	private void downloadAndShare(final MessageData msgData, MessageSendCallback messageSendCallback, final int shareMode, final Button button, final ShareTarget target) {
		// The button stays disabled while a voice (2) or type-3 download runs and is re-enabled on
		// success or failure. For pictures (1) only a toast is shown, asking the user to download
		// first.
		button.setEnabled(false);
		if (msgData.getContentType() != 2 && msgData.getContentType() != 3) {
			if (msgData.getContentType() == 1) {
				CustomToast.makeText(this, R.string.download_to_share, 0, true).show();
			}
		} else {
			messageAdapter.downloadMedia(msgData, messageSendCallback,
					new MessageSendCallback() {
						@Override
						public void onPrepare(MessageData paramMessageData,
											  long paramLong) {
						}

						@Override
						public void onSuccess(MessageData data, long id) {
							// Mode 0 forwards the message; mode 1 shares the downloaded local file
							// with action 4 for type 2 and 3 otherwise, matching the codes
							// forwardMessage uses.
							button.setEnabled(true);
							if (shareMode == 0) {
								forwardToChat(BaseChatActivity.this, R.string.chat, 16, null,
										msgData.getContentType(), msgData);
							} else {
								MediaInfo content = (MediaInfo) data.getMsgContent();
								shareToTarget(1, content.getLocalPath(),
										msgData.getContentType() == 2 ? 4 : 3, content.getMediaSize(),
										content.getMediaDuration(), target);
							}
						}

						@Override
						public void onProgress(MessageData paramMessageData,
											   long paramLong1, long paramLong2, boolean isSend) {

						}

						@Override
						public void onFailure(MessageData paramMessageData, long id,
											  int errorCode, String paramString, boolean isSend, long paramLong) {
							button.setEnabled(true);
							CustomToast.makeText(BaseChatActivity.this, R.string.share_failed, 0,
									true).show();
						}
					});
		}
	}

	/**
	 * A null path counts as missing, so callers can pass the result of resolveLocalPath straight
	 * in.
	 */
	public boolean fileExists(String s) {
		return s != null && new File(s).exists();
	}

	/**
	 * Clicks on the public-account menu go to onMenuAction, with the public id narrowed to int.
	 */
	private void bindPublicMenu(List<PublicAccountMenu> menuList, final long publicId) {
		menuContainer.setMenus(menuList);
		menuContainer.setOnMenuClickListener(new ChatMenuContainer.OnMenuClickListener() {

			@Override
			public void onMenuClick(int action) {
				onMenuAction(action, (int) publicId);
			}
		});
	}

	/**
	 * Returns the local file of a media message, falling back to its url.
	 */
	public String resolveLocalPath(MessageData message, MessageSendCallback messageSendCallback) {
		// Uses the local path unless it is null, "null" or empty, in which case it uses the media
		// url. If that value is not an existing file, a picture (type 1) is looked up in the image
		// cache, and any other type yields null. When neither path nor url is set, the result is
		// an empty string. For example, a voice message with only a remote url returns null, so
		// the callers download it.
		MediaInfo mediaInfo = (MediaInfo) message.getMsgContent();
		String localPath = mediaInfo.getLocalPath();
		if (mediaInfo.getLocalPath() == null || mediaInfo.getLocalPath().equals("null")
				|| mediaInfo.getLocalPath().equals("")) {
			localPath = mediaInfo.getMediaUrl();
		}
		if (localPath != null) {
			if (!fileExists(localPath)) {
				if (message.getContentType() == 1) {
					localPath = ImageCacheHelper.getInstance().getCachedPath(localPath);
				} else {
					localPath = null;
				}
			}
		} else {
			localPath = "";
		}
		return localPath;
	}

	@Override
	protected void init() {
		// The cache is created before any load so that fillUserInfo can fill it. Hardware volume
		// keys control the music stream while this screen is in front.
		userInfoCache = new HashMap<String, String[]>();
		MessageDBManager.getInstance().addListener(messageListener);
		sendTextButton.setEnabled(false);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setUseCommonBG(false);
	}

	@Override
	protected void loadData() {
		// Resets the history guard, then builds the session according to the "_into_type" extra.
		historyLoading = false;
		currentUser = getUserInfo();
		intoType = getIntent().getIntExtra("_into_type", 0);
		// Types 2, 3, 10 and 8 carry a contact in "_object" and create or open the session for it;
		// without one the screen finishes.
		if (intoType == 2 || intoType == 3 || intoType == 10 || intoType == 8) {
			contact = (ContactInfo) getIntent().getSerializableExtra("_object");
			if (contact == null) {
				finish();
				return;
			}
			if (intoType != 10 && intoType != 8) {
				createSession(contact.getBaseAvatar(),
						(int) contact.getBaseId(), contact.getBaseName(), contact.getBaseType(), 1001);
			} else {
				// For types 10 and 8 the same extra is read again as PublicAccountInfo, so the
				// object must be an instance of both types. Integer.parseInt narrows the public id
				// and throws NumberFormatException for ids outside the int range.
				PublicAccountInfo account = (PublicAccountInfo) getIntent()
						.getSerializableExtra("_object");
				createSession(account.getAvatar(), Integer.parseInt("" + account.getPublicId()),
						account.getPublicName(), account.getBaseType(), 1001);
			}
			// Optional text passed in "_msg_object" is queued as soon as the session exists; null
			// sends nothing.
			String msg = getIntent().getStringExtra("_msg_object");
			TextInfo textInfo = (TextInfo) MsgContentFactory.create(0);
			textInfo.setContent(msg);
			if (null != msg) {
				addPendingContent(textInfo);
			}
		} else if (intoType == 1 || intoType == 5 || intoType == 11) {
			session = (SessionHistory) getIntent().getSerializableExtra("_object");
			contact = new UserInfo();
			contact.setBaseId(session.getUserId());
			session.get_id();
		} else if (intoType == 4) {
			// Type 4 opens the session for a contact and immediately queues a media file described
			// by the "p1p_type", "p1p_path" and "p1p_duration" extras.
			Intent intent = getIntent();
			contact = (ContactInfo) intent.getSerializableExtra("_object");
			createSession(contact.getBaseAvatar(),
					(int) contact.getBaseId(), contact.getBaseName(), contact.getBaseType(), 1001);
			int type = intent.getIntExtra("p1p_type", 0);
			String path = intent.getStringExtra("p1p_path");
			recordDuration = intent.getLongExtra("p1p_duration", 0);
			MediaInfo fileInfo = (MediaInfo) MsgContentFactory.create(type);
			fileInfo.setLocalPath(path);
			fileInfo.setMediaUrl(path);
			fileInfo.setMediaDuration(recordDuration);
			addPendingContent(fileInfo);
		}
		// Every step from here on reads session, so intoType must be one of the values handled
		// above. Without a stored name the title shows the numeric id until loadSessionInfo finds
		// a name.
		if (session.getUserName() == null || "".equals(session.getUserName())) {
			setTitleText(String.valueOf(session.getUserId()));
			loadSessionInfo(session.getUserId());
		} else {
			setTitleText(session.getUserName());
		}

		// The right button is hidden in a chat with oneself. Session types 6, 16 and 17 get the
		// person icon, and all others get the group icon.
		if (getUserInfo().getUserId() == session.getUserId()) {
			hideRightBtn();
		} else if (session.getSessionType() == 6 || session.getSessionType() == 17
				|| session.getSessionType() == 16) {
			setRightBtnBG(R.drawable.title_person);
		} else {
			setRightBtnBG(R.drawable.title_qun);
		}

		loadMessages();

		initSessionView();

		toolContainer.hidePanel();
	}

	private void initSessionView() {
		// Session types other than 16 and 17 only hide the menus. Public-account types apply the
		// menus stored locally at once, and again when the network fetch completes.
		if (session.getSessionType() != 16 && session.getSessionType() != 17) {
			applyMenuMode(true);
		} else {
			RelationManager.getInstance().getPublicAccountMenus(session.getUserId(),
					new ResponseListener<List<PublicAccountMenu>>() {

						@Override
						public void onStart() {

						}

						@Override
						public void onMsg(List<PublicAccountMenu> pT) {

						}

						@Override
						public void onFailure(int pErrorCode, String pMessage) {

						}

						@Override
						public void onComplete(List<PublicAccountMenu> pT) {
							setupPublicAccount(true);
						}
					});
			setupPublicAccount(true);
		}
	}

	private void setupPublicAccount(boolean b) {
		// With no stored account or an empty menu, the chat falls back to plain menu mode.
		// Otherwise the menus are bound, the input bar is hidden, the pat button is removed and
		// the menu toggle is shown.
		PublicAccountInfo info = RelationDB.getInstance().queryPublicAccountInfoByPublicId(session.getUserId());
		if (info == null) {
			applyMenuMode(b);
		} else {
			List<PublicAccountMenu> list = PublicAccountMenu
					.getAccountMenuByJsonStr(info.getMenuJson());
			if (list == null || list.size() == 0) {
				applyMenuMode(b);
			} else {
				bindPublicMenu(list, info.getPublicId().longValue());
				applyPublicMenuMode(b);
				patView.setVisibility(View.GONE);
				changeMenuView.setVisibility(View.VISIBLE);
			}
		}
	}

	private long createSession(String avatar, int userId, String userName, int sessionType, int source) {
		// Session type 2 passes 0 in the argument where all other types pass -1; the new session
		// replaces the field and its id is returned.
		session = SessionDAO.createSession(avatar, userId, userName, sessionType,
				source, null, 0, sessionType == 2 ? 0 : -1,
				false);
		return session.get_id();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.cancelNotification(this, "flag_auto_cancel");
		// The back listener is set on each resume so that goBack decides between finish and
		// onBack.
		setGoBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				goBack();
			}
		});
		if (jumpType == 1) {
			showBackBar();
		}

		if (getUserInfo().getUserId() != session.getUserId()) {
			showRightBtn();
		} else {
			hideRightBtn();
		}
		// Session types 19 and 20 are read-only: input and menus are hidden, the list fills the
		// screen and the right button is hidden.
		if (session.getSessionType() == 19 || session.getSessionType() == 20) {
			inputContainer.hide();
			menuContainer.hideMenus();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			dictationList.setLayoutParams(params);
			hideRightBtn();
		}
		setRightBtnListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Opens the session settings with action 14, the same number onActivityResult
				// handles as a request code.
				updateSession(session, 14);
			}

		});
		if (messageAdapter != null) {
			// Clears the adapter's busy flag and redraws, so rows changed while paused are shown.
			messageAdapter.setBusy(false);
			messageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		// stopAudio is only scheduled on a worker here; the adapter's playback stops right away.
		stopAudio();
		super.onPause();
		if (messageAdapter != null) {
			messageAdapter.stopPlaying();
		}
	}

	private void stopAudio() {
		executeOtherThread(new Runnable() {

			@Override
			public void run() {
				// Stops only an active recording and clears both flags, so the next long press can
				// start a new one.
				if (recording && recorder != null) {
					recorder.stop();
					recording = false;
					recordingActive = false;
				}
			}
		}, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the database so that no change callback reaches a destroyed screen,
		// then drops the audio objects and the caches.
		MessageDBManager.getInstance().removeListener(messageListener);
		recorder = null;
		player = null;
		ChatCache.clear();
		messageList.clear();
		userInfoCache.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open tool panel, otherwise it runs goBack; in both cases the key is
		// consumed. Other keys go to the superclass.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (toolContainer.isPanelShown()) {
				toolContainer.closePanel();
			} else {
				goBack();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void loadMessages() {
		// Loads the newest page of 30 rows from offset 0 on a worker and fills sender names there,
		// then prepends the page on the main thread. Nothing loads while intoType is 0 or no user
		// is logged in.
		if (intoType != 0 && currentUser != null) {
			executeOtherThread(new Runnable() {

				@Override
				public void run() {
					final List<MessageData> list = MessageDBManager.getInstance().queryMessages(
							(int) session.get_id(), currentUser.getUserId(), 0, initialPage, messagePageSize);
					if (list != null) {
						fillUserInfo(list);
					}
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (list != null) {
								messageList.addAll(0, list);
							}
							notifyAdapter();
						}
					});
				}
			}, 10);
		}
	}

	final void notifyAdapter() {
		if (messageAdapter != null) {
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The title is replaced only if the session has a non-empty name by the time the lookup
	 * succeeds; failures leave the numeric title.
	 */
	private void loadSessionInfo(int userId) {
		SessionDAO.loadSessionName(userId, session.getSessionType(),
				new MessageSendCallback() {

					@Override
					public void onPrepare(MessageData message, long messageId) {

					}

					@Override
					public void onSuccess(MessageData message, long messageId) {
						if (session.getUserName() != null && !"".equals(session.getUserName())) {
							setTitleText(session.getUserName());
						}
					}

					@Override
					public void onProgress(MessageData message,
										   long messageId, long progress, boolean isSend) {

					}

					@Override
					public void onFailure(MessageData message, long messageId,
										  int errorCode, String errorMessage, boolean isPrompt,
										  long sendTime) {

					}
				});
	}

	/**
	 * Bound to the faces view: it hides the keyboard, opens the tool panel and swaps the icons
	 * back to the text state.
	 */
	final void switchToTextInput() {
		hideSoftInput(sendTextEdit);
		toolContainer.showPanel();
		facesView.setVisibility(View.GONE);
		textFaceChange.setVisibility(View.VISIBLE);
		textChangeIv.setVisibility(View.GONE);
		changeView.setVisibility(View.VISIBLE);
		sendTextEdit.setVisibility(View.VISIBLE);
	}

	/**
	 * Gives the field focus and opens the keyboard, closing the tool panel so that both do not
	 * show at once.
	 */
	final void switchToFaces() {
		sendTextEdit.setFocusable(true);
		sendTextEdit.setFocusableInTouchMode(true);
		sendTextEdit.requestFocus();
		toolContainer.closePanel();
		AppUtils.showSoftInput(this);
		facesView.setVisibility(View.VISIBLE);
		textFaceChange.setVisibility(View.GONE);
		changeView.setVisibility(View.VISIBLE);
		sendTextEdit.setVisibility(View.VISIBLE);
	}

	/**
	 * Both branches collapse and hide the public menus; false also brings back the input bar.
	 */
	private void applyMenuMode(boolean b) {
		if (b) {
			menuContainer.collapseSubMenus();
			menuContainer.hideMenus();
		} else {
			inputContainer.show();
			menuContainer.collapseSubMenus();
			menuContainer.hideMenus();
		}
	}

	/**
	 * Hides the keyboard and the input bar. The menus are shown only when b is false, and an open
	 * tool panel is hidden.
	 */
	private void applyPublicMenuMode(boolean b) {
		hideSoftInput(sendTextEdit);
		inputContainer.hide();
		if (!b) {
			menuContainer.showMenus();
		}
		if (toolContainer.isPanelShown()) {
			toolContainer.hidePanel();
		}
		textFaceChange.setVisibility(View.GONE);
		facesView.setVisibility(View.VISIBLE);
	}

	/**
	 * Acts only while the text field is visible, so repeated taps do nothing; it swaps the field
	 * for the hold-to-talk button.
	 */
	final void switchToVoice() {
		if (sendTextEdit.getVisibility() == View.VISIBLE) {
			hideSoftInput(sendTextEdit);
			toolContainer.hidePanel();
			sendTextEdit.setVisibility(View.GONE);
			voiceSendView.setVisibility(View.VISIBLE);
			textChangeIv.setVisibility(View.VISIBLE);
			textFaceChange.setVisibility(View.GONE);
			facesView.setVisibility(View.VISIBLE);
			changeView.setVisibility(View.GONE);
		}
	}

	/**
	 * The reverse of switchToVoice: it acts only while the hold-to-talk button is visible, then
	 * focuses the field and opens the keyboard.
	 */
	final void switchToText() {
		if (voiceSendView.getVisibility() == View.VISIBLE) {
			sendTextEdit.setVisibility(View.VISIBLE);
			sendTextEdit.setFocusable(true);
			sendTextEdit.setFocusableInTouchMode(true);
			sendTextEdit.requestFocus();
			AppUtils.showSoftInput(this);
			voiceSendView.setVisibility(View.GONE);
			textChangeIv.setVisibility(View.GONE);
			changeView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. Request codes 1 to 4 are media picks read by
		// handleResult.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					handleResult(data);
					break;
				case 2:
				case 4:
					handleResult(data);
					break;
				case 3:
					handleResult(data);
					break;
				// A recorded or captured file described by the "p1p_*" extras is queued as media
				// of the given type.
				case 5: {
					data.getIntExtra("INTENT_FLAG_ACTION", -1);
					String path = data.getStringExtra("p1p_path");
					recordDuration = data.getLongExtra("p1p_duration", 0);
					MediaInfo fileInfo = (MediaInfo) MsgContentFactory
							.create(data.getIntExtra("p1p_type", 0));
					fileInfo.setLocalPath(path);
					fileInfo.setMediaUrl(path);
					fileInfo.setMediaDuration(recordDuration);
					addPendingContent(fileInfo);
					break;
				}
				case 6:
					sendFileToChat(this, R.string.chat, data.getStringExtra("p1p_path"), 2, 2, 5);
					break;
				case 7:
					goBack();
					break;
				// Each chosen favourite is queued as media with its decoded image size.
				// recordDuration is updated only for content type 3, from the file size, and every
				// item takes its duration from it.
				case 8: {
					ChoosenFavorite result = (ChoosenFavorite) data
							.getSerializableExtra("_favorite");
					List<Favorite> list = result.getChoosenList();
					if (list != null) {
						for (Favorite favorite : list) {
							if (favorite.getcContentType() == 3) {
								recordDuration = favorite.getFileSize();
							}
							// With inJustDecodeBounds only the size is read into outWidth and
							// outHeight, without allocating pixels.
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(favorite.getFilePath(), opts);
							MediaInfo info = (MediaInfo) MsgContentFactory
									.create(favorite.getcContentType());
							info.setMediaDuration(recordDuration);
							info.setLocalPath(favorite.getFilePath());
							info.setMediaUrl(favorite.getFilePath());
							info.setWidth(opts.outWidth);
							info.setHeight(opts.outHeight);
							addPendingContent(info);
						}
					}
					break;
				}
				// A chosen contact or public account becomes a card message, which is sent only
				// after confirmation.
				case 10: {
					int type = data.getIntExtra("INTENT_FLAG_TYPE", -1);
					showCardDialog(buildCardInfo(data.getSerializableExtra("INTENT_FLAG_OBJ"), type));
					break;
				}
				case 11:
					addPendingContent((LocationInfo) data.getSerializableExtra("INTENT_FLAG_OBJ"));
					break;
				// Results from the session settings: action 2 clears the shown history, 1 (also
				// the default and the value used when data is null) closes the chat, and 3
				// retitles it.
				case 14: {
					int action;
					if (data != null) {
						action = data.getIntExtra("INTENT_FLAG_OBJ", 1);
					} else {
						action = 1;
					}
					if (action == 2) {
						messageList.clear();
						messageAdapter.notifyDataSetChanged();
						break;
					}
					if (action == 1) {
						finish();
						break;
					}
					if (action == 3) {
						setTitleText(data.getStringExtra("INTENT_FLAG_NAME"));
					}
					break;
				}
				case 15:
					goBack();
					break;
				// After a forward (request code 16), the list is reloaded when the target contact
				// matches this session's id and type, so the forwarded message appears here.
				case 16: {
					ContactInfo contactInfo = (ContactInfo) data.getSerializableExtra("INTENT_FLAG_OBJ");
					if (contactInfo != null && contactInfo.getBaseId() == session.getUserId()
							&& contactInfo.getBaseType() == session.getSessionType()) {
						messageList.clear();
						notifyAdapter();
						loadMessages();
					}
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Type 101 copies a user card; types 102 and 106 copy a public-account card with the id
	 * narrowed to int. Any other type only records the type.
	 */
	private CardInfo buildCardInfo(Object card, int type) {
		CardInfo fileInfo = (CardInfo) MsgContentFactory.create(10);
		if (type == 101) {
			UserInfo vCard = (UserInfo) card;
			fileInfo.setUserId(vCard.getUserId());
			fileInfo.setUserName(vCard.getUserName());
			fileInfo.setAvatar(vCard.getAvatar());
		} else if (type == 102 || type == 106) {
			PublicAccountInfo vCard = (PublicAccountInfo) card;
			fileInfo.setUserId((int) vCard.getPublicId().longValue());
			fileInfo.setUserName(vCard.getPublicName());
			fileInfo.setAvatar(vCard.getAvatar());
		}
		fileInfo.setType(type);
		return fileInfo;
	}

	private void handleResult(Intent data) {
		// The path comes from "IMAGE_URLS" or, failing that, "p1p_path". Type 1 queues a picture
		// with its decoded size, while types 3 and 2 are handed to sendFileToChat with different
		// argument sets.
		int type = data.getIntExtra("type", 0);
		String path = data.getStringExtra("IMAGE_URLS");
		if (path == null) {
			path = data.getStringExtra("p1p_path");
		}

		if (type == 1) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);

			MediaInfo pictureInfo = (MediaInfo) MsgContentFactory.create(1);
			pictureInfo.setLocalPath(path);
			pictureInfo.setMediaUrl(path);
			pictureInfo.setHeight(opts.outHeight);
			pictureInfo.setWidth(opts.outWidth);
			addPendingContent(pictureInfo);
		} else if (type == 3) {
			sendFileToChat(this, R.string.chat, path, 2, 2, 5);
		} else if (type == 2) {
			sendFileMessage(path);
		}
	}

	private void sendFileMessage(String path) {
		sendFileToChat(this, R.string.chat, path, 3, 2, 4);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Ignored while a recording is active. The file is named after the current milliseconds inside
	 * the voice directory, and the chronometer restarts from now.
	 */
	final void startRecording() {
		if (!recordingActive) {
			recordDuration = 0;
			recording = true;
			recordingActive = true;
			playing = false;
			showMoveCancelPrompt();
			recordPopup.setVisibility(View.VISIBLE);
			recordPath = new StringBuilder(String.valueOf(CommonUtils.getVoiceDirectory()))
					.append(File.separator)
					.append(System.currentTimeMillis())
					.toString();
			recorder = new AudioRecorder(recordPath, 8000, audioListener);

			recordChronometer.setBase(SystemClock.elapsedRealtime());
			recordChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

				@Override
				public void onChronometerTick(Chronometer chronometer) {
					// Elapsed whole seconds since the chronometer base: 3500 ms gives 3.
					recordDuration = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
				}
			});
			recordChronometer.start();

			recordPath = new StringBuilder(String.valueOf(CommonUtils.getVoiceDirectory()))
					.append(File.separator)
					.append(System.currentTimeMillis())
					.toString();
			recorder = new AudioRecorder(recordPath, 8000, audioListener);
			recorder.start();
			recordStartTime = System.currentTimeMillis();
		}
	}

	final void stopRecording() {
		recordChronometer.stop();
		recordPopup.setVisibility(View.GONE);
		// Whole seconds by integer division: 2999 ms gives 2.
		recordDuration = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
		recorder.stop();
		recording = false;
		recordingActive = false;
	}

	/**
	 * Plays the finished file through the shared player to learn its real duration; an exception
	 * while playing means no usable recording, so only the too-short toast is shown.
	 */
	final void sendRecording() {
		if (!playing) {
			player = AudioPlayer.getInstance();
			try {
				player.setPlayListener(new AudioPlayListener() {

					@Override
					public void onStart(AudioPlayer pArg) {

					}

					@Override
					public void onStop(AudioPlayer pArg) {

					}

					@Override
					public void onProgress(AudioPlayer pArg, int pProgress) {

					}

					@Override
					public void onError(AudioPlayer pArge, int pWhat, Exception pExtra) {

					}

					@Override
					public void onCompleted(AudioPlayer pArge) {
						playing = false;
					}
				});
				player.play("file://" + recordPath, false);
			} catch (Exception e1) {
				recordDuration = 0;
				CustomToast.makeText(this, R.string.record_short, 0, true).show();
				e1.printStackTrace();
				return;
			}
			if (canceled) {
				CustomToast.makeText(this, R.string.record_short, 0, true).show();
			} else {
				// The player's duration in milliseconds is rounded to seconds; for example, 1600
				// ms gives 1.6 before rounding. Below 1 second nothing is queued.
				recordDuration = AppUtils.round(player.getDuration() / 1000.0F, 0);
				if (recordDuration < 1) {
					CustomToast.makeText(this, R.string.record_short, 0).show();
				} else {
					voiceSendView.setClickable(false);
				}
				if (recordPath != null && recordDuration >= 1 && !playing) {
					MediaInfo fileInfo = (MediaInfo) MsgContentFactory.create(2);
					fileInfo.setMediaUrl(recordPath);
					fileInfo.setLocalPath(recordPath);
					fileInfo.setMediaDuration(recordDuration);
					addPendingContent(fileInfo);
					voiceSendView.setClickable(true);
					// Clearing the path keeps the same file from being queued twice.
					recordPath = null;
				}
			}
		}
	}

	final void openPictureSender() {
		sendFileToChat(this, R.string.chat, null, 1, 2, 5);
	}

	final void showCancelPrompt() {
		recordPrompt.setText(getString(R.string.cancel_dictation));
		recordAnim.setVisibility(View.GONE);
		recordDelete.setVisibility(View.VISIBLE);
	}

	final void showMoveCancelPrompt() {
		recordPrompt.setText(getString(R.string.move_cancel));
		recordDelete.setVisibility(View.GONE);
		recordAnim.setVisibility(View.VISIBLE);
	}

	public void addPendingContent(MsgContent content) {
		// Content without a session, and null content, are dropped. Additions happen under the
		// queue lock, and each addition schedules a drain.
		if (session != null && content != null) {
			synchronized (pendingContents) {
				pendingContents.add(content);
			}
			sendPendingContents();
		}
	}

	final void sendPendingContents() {
		executeOtherThread(new Runnable() {

			@Override
			public void run() {
				// Items are taken one at a time under the lock, so the main thread can keep adding
				// meanwhile, and pollFirst hands each item to exactly one drain even when several
				// run. Inserts that return null are skipped.
				final List<MessageData> sent = new ArrayList<MessageData>();
				while (true) {
					MsgContent msgInfo;
					synchronized (pendingContents) {
						msgInfo = pendingContents.pollFirst();
					}
					if (msgInfo == null) {
						break;
					}
					MessageData pending = MessageDBManager.getInstance().insertSendMessage(
							(int) session.get_id(), getUserInfo().getUserId(), msgInfo);
					if (pending != null) {
						sent.add(pending);
					}
				}
				// The list and the adapter must be changed on the main thread, so both are
				// posted to handler.
				handler.post(new Runnable() {

					@Override
					public void run() {
						messageList.addAll(sent);
						notifyAdapter();
					}
				});
			}
		}, 10);
	}

	final void enableLaterBar() {
		laterEnabled = true;
		// Only jumpType 2 changes the back label; goBack reads laterEnabled to decide whether to
		// use onBack.
		if (jumpType == 2) {
			setBackText(R.string.later);
		}
	}

	final void loadMoreHistory() {
		// Requests the next 20 older rows, using the number already loaded as the offset; with 30
		// shown the query starts at 30. Nothing runs on an empty list, without a session, or while
		// a load is in flight.
		if (messageList != null && messageList.size() > 0 && session != null && !historyLoading) {
			historyLoading = true;
			executeOtherThread(new Runnable() {

				@Override
				public void run() {
					final List<MessageData> result = MessageDBManager.getInstance().queryMessages(
							(int) session.get_id(), getUserInfo().getUserId(), messageList.size(),
							initialPage, pageSize);
					if (result != null) {
						fillUserInfo(result);
					}
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (result != null) {
								messageList.addAll(0, result);
							}
							notifyAdapter();
							historyLoading = false;
						}
					});
				}
			}, 10);
		}
	}

	/**
	 * Fills sender names and avatars from the local relation database.
	 */
	private void fillUserInfo(List<MessageData> list) {
		// Collects distinct sender ids, skipping content types 11, 14 and 13, and queries the
		// relation database once.
		ArrayList<Integer> userIds = new ArrayList<Integer>();
		for (MessageData message : list) {
			int type = message.getContentType();
			if (type != 11 && type != 14 && type != 13) {
				int userId = message.getUserId();
				if (!userIds.contains(userId)) {
					userIds.add(Integer.valueOf(userId));
				}
			}
		}

		// The first name and avatar cached for an id win; later loads do not replace them.
		for (BaseUserInfo user : RelationDB.getInstance().queryUserInfosAll(userIds)) {
			String key = new StringBuilder(String.valueOf(user.getUserId())).toString();
			if (!userInfoCache.containsKey(key)) {
				String name = user.getUserName();
				String avatar = user.getAvatar();
				userInfoCache.put(key, new String[] { name, avatar });
			}
		}

		// All types except 11 take cached values, so 13 and 14 are filled when another message
		// already cached their sender. Empty names or avatars never overwrite the message's own.
		for (MessageData message : list) {
			if (message.getContentType() != 11) {
				String[] info = userInfoCache.get(new StringBuilder(String.valueOf(
						message.getUserId())).toString());
				if (info != null && info.length >= 2) {
					String name = info[0];
					String avatar = info[1];
					if (name != null && !"".equals(name)) {
						message.setUserName(name);
					}
					if (avatar != null && !"".equals(avatar)) {
						message.setAvatar(avatar);
					}
				}
			}
		}
	}

	final void goBack() {
		LogUtils.d("debug", "back");
		// Type-11 entries always finish. Otherwise jumpType 1, or jumpType 2 after enableLaterBar,
		// goes to onBack; anything else finishes. For example, jumpType 2 before enableLaterBar
		// finishes.
		if (intoType == 11) {
			finish();
		} else if (jumpType != 1 && (jumpType != 2 || !laterEnabled)) {
			finish();
		} else {
			onBack();
		}
	}

	private void initToolsGrid() {
		toolNames = getResources().getStringArray(R.array.toolNames);
		for (int i = 0; i < toolNames.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			// Icon ids are R.drawable.tools_1 plus the index, so the tool drawables must have
			// consecutive resource ids in the order of toolNames.
			item.put(IMAGE_KEY, R.drawable.tools_1 + i);
			item.put(NAME_KEY, toolNames[i]);
			toolItems.add(item);
		}

		// One more item with no name is appended, so the grid has toolNames.length + 1 cells.
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put(IMAGE_KEY, 5);
		toolItems.add(item);
		SimpleAdapter adp = new SimpleAdapter(
				this,
				toolItems,
				R.layout.grid_tools,
				new String[]{IMAGE_KEY, NAME_KEY},
				new int[]{R.id.iv_tools_image, R.id.tv_tools_name});
		toolsGrid.setAdapter(adp);
	}

	private void initExpressPager() {
		List<View> pages = new ArrayList<View>();

		// Icons and names are both split into pages of 27, so R.array.expNames must match
		// ExpressionData.RES_IDS in order and length. With the delete cell each page has 28 cells,
		// which is 4 rows of 7.
		Object[] resIds1 = AppUtils.splitPages(ExpressionData.RES_IDS, 27);
		Object[] labels = AppUtils.splitPages(getResources().getStringArray(R.array.expNames), 27);
		for (int p = 0; p < resIds1.length; p++) {
			final int[] res = (int[]) resIds1[p];
			final String[] names = (String[]) labels[p];
			GridView grid = new GridView(this);
			grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			grid.setNumColumns(7);
			// Vertical spacing of 20 dp in pixels: a density of 3 gives 60.
			int padding = (int) (getResources().getDisplayMetrics().density * 20.0F);

			grid.setPadding(0, 15, 0, 0);
			grid.setBackgroundColor(getResources().getColor(R.color.exp_color));

			grid.setGravity(Gravity.CENTER);
			grid.setVerticalSpacing(padding);
			grid.setSelector(getResources().getDrawable(R.drawable.teacher_selector));
			grid.setCacheColorHint(getResources().getColor(R.color.transparent));
			grid.setAdapter(buildExpressAdapter(res));
			pages.add(grid);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// the last cell of each page is the delete key
					if (position == res.length) {
						sendTextEdit.dispatchKeyEvent(new KeyEvent(
								KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
					} else {
						// Tapping an emoji appends its name text from R.array.expNames, not an
						// image.
						sendTextEdit.append(new SpannableString(names[position]));
					}
				}
			});
		}
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages);
		expressPager.setAdapter(pagerAdapter);
	}

	private void initDots() {
		// There are exactly three dots, so the emoji pager must have at most three pages;
		// onPageSelected would otherwise index past the list.
		dotViews = new ArrayList<View>();
		dotViews.add(findViewById(R.id.dot01));
		dotViews.add(findViewById(R.id.dot02));
		dotViews.add(findViewById(R.id.dot03));
		expressPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {
				dotViews.get(currentPage).setEnabled(false);
				dotViews.get(page).setEnabled(true);
				currentPage = page;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
		});
	}

	private void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
		// Below API 16 it uses the older removal method; otherwise it calls
		// removeOnGlobalLayoutListener through reflection and falls back to the older method if
		// reflection throws.
		if (Integer.parseInt(Build.VERSION.SDK) < 16) {
			mainContainer.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		} else {
			try {
				Method m = menuContainer.getViewTreeObserver().getClass()
						.getMethod("removeOnGlobalLayoutListener", ViewTreeObserver.OnGlobalLayoutListener.class);
				if (m != null) {
					m.invoke(mainContainer.getViewTreeObserver(), listener);
				}
			} catch (Exception e) {
				mainContainer.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
				e.printStackTrace();
			}
		}
	}

	/**
	 * One cell per icon, plus the delete cell at index res.length, which the page click handler
	 * checks.
	 */
	private SimpleAdapter buildExpressAdapter(int[] res) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < res.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(IMAGE_KEY, res[i]);
			data.add(map);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(IMAGE_KEY, R.drawable.exp_del_selector);
		data.add(map);
		return new SimpleAdapter(this, data,
				R.layout.single_expression, new String[] { IMAGE_KEY },
				new int[] { R.id.image });
	}

	private void showCardDialog(final CardInfo value) {
		ConfirmDialog dialog = new ConfirmDialog(this, false, false);
		// The message is drawn at size 16 in opaque black (-16777216 is 0xFF000000). Confirming
		// queues the card, and cancelling does nothing.
		dialog.setMessage(getString(R.string.send_name_card_to_chat, value.getUserName()), 16, -16777216);
		dialog.setTitle(R.string.tips);
		dialog.setTitleTextColor(-16777216);
		dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				addPendingContent(value);
			}
		});
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.show();
	}

	/**
	 * Called by goBack when jumpType is 1, or 2 after enableLaterBar.
	 */
	protected abstract void onBack();

	/**
	 * Receives the tool-grid position, or 2 from the pat button.
	 */
	protected abstract void onTypeSelected(int type);

	protected abstract void onValueSelected(int dialogId, int which);

	protected abstract void onMediaSelected(int mediaId, long durationMs, int mediaType, int action);

	/**
	 * Called here with file type 1 and action 2, 3 or 4 for pictures, type-3 media and voice.
	 */
	protected abstract void shareToTarget(int fileType, String filePath, int action, long fileSize, long duration, ShareTarget target);

	public abstract void sendToUser(long userId, int articleId);

	public abstract void sendLocation(Activity activity, int titleId, int requestCode, int groupId, LocationInfo location);

	/**
	 * Always called here with request code 16, whose result onActivityResult uses to reload this
	 * chat.
	 */
	protected abstract void forwardToChat(Activity activity, int titleId, int requestCode, String content, int contentType, MessageData msg);

	protected abstract void shareArticle(Activity activity, int titleId, ArticlesInfo article);

	public abstract void sendFileToChat(Activity activity, int titleId, String filePath, int targetType, int targetId, int contentType);

	public abstract void openMessage(Activity activity, MessageData message);

	public abstract void sendLink(Activity activity, String filePath, String url, int targetType, int targetId);

	public abstract void publishArticle(ArticlesInfo article, PublicAccountInfo account);

	/**
	 * Called from the right title button with action 14.
	 */
	protected abstract void updateSession(SessionHistory session, int action);

	protected abstract void notifyChat(BaseChatActivity chat, int action, int chatId);

	/**
	 * Called from forwardMessage with target action 9 and file type 1.
	 */
	protected abstract void shareText(String content, int targetAction, int fileType, ShareTarget target);

	protected abstract void onTitleAction(int action);

	/**
	 * Receives public-account menu clicks, with the public id as groupId.
	 */
	public abstract void onMenuAction(int action, int groupId);

	public abstract void onRefresh(int action);
}
