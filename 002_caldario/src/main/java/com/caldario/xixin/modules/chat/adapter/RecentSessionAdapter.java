/*
 * Renders recent sessions, including search results: each row shows a name, relative time, last
 * message and avatar, with search-key matches coloured and a header where a group starts. getView
 * reuses a RecentItemHolder, picks the header by comparing search counts with the previous row,
 * then runs bindName, bindMessage and bindAvatar. Missing names or invalid avatars trigger
 * SessionDao lookups. Their callbacks update the session or the avatar view, and they record ids
 * whose lookup failed in unresolvedUserIds, which blocks repeat requests.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class RecentSessionAdapter extends BaseAdapter {
    private List<SessionHistory> sessions;
    private LayoutInflater inflater;
    Context context;
    private String searchKey;
    /**
     * User ids whose lookup failed. The two callbacks add to it, and it is checked before each new
     * request.
     */
    List<Integer> unresolvedUserIds;

    public RecentSessionAdapter(Context context, List<SessionHistory> sessions) {

        this.sessions = sessions;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        unresolvedUserIds = new ArrayList<Integer>();
    }

    @Override
    public int getCount() {
        // The list must not be null; it is the caller's list, and getView may remove entries from
        // it.
        return sessions.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < sessions.size()) {
            return sessions.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (position < sessions.size()) {
            return sessions.get(position).get_id();
        } else {
            return 0L;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SessionHistory history = sessions.get(position);
        RecentItemHolder holder;

        View view = null;
        view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_lately_item, null);
            holder = new RecentItemHolder(view);

            view.setTag(holder);
        } else {
            holder = (RecentItemHolder) view.getTag();
        }

        if (position < sessions.size()) {
            // A positive top-message value gives the pinned background. Every other row gets the
            // normal selector, which a recycled row needs reset.
            if (history.getTopMsg() > 0) {
                holder.rootLayout
                        .setBackgroundResource(R.drawable.later_item_top_bg_selector);
            } else {
                holder.rootLayout
                        .setBackgroundResource(R.drawable.list_item_bg_selector);
            }
            // These indicators are hidden on every bind, so a recycled row never shows them.
            holder.readerView.setVisibility(View.GONE);
            holder.tipView.setVisibility(View.GONE);
            holder.msgCountView.setVisibility(View.GONE);

            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateFormatter.formatRelative(
                    history.getModifyTime(), context));

            String type = "联系人";
            // A positive search count means the session matched by message content and falls under
            // the second header label; zero puts it under the first.
            int searchCount = history.getSearchCount();
            if (searchCount > 0) {
                type = "聊天记录";
            }

            // The first row always shows its header. Later rows show it only when their group
            // differs from the row above: for example, counts 0, 0, 3 give headers on rows 0 and
            // 2.
            if (position == 0) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(type);
                holder.catalogView.setTag(type);
            } else {
                SessionHistory historyLastItem = sessions.get(position - 1);
                // drop the previous entry when it has no user id or no name
                if (historyLastItem.getUserId() == 0
                        || historyLastItem.getUserName() == null
                        || historyLastItem.getUserName().trim().length() == 0) {
                    // After removal the list is redrawn and this view is returned without binding;
                    // the redraw binds the rows again at their new positions.
                    sessions.remove(historyLastItem);
                    notifyDataSetChanged();
                    return view;
                }
                int lastSearchCount = historyLastItem.getSearchCount();
                String lastItemType = "联系人";
                if (lastSearchCount > 0) {
                    lastItemType = "聊天记录";
                }

                if (type != null && type.equals(lastItemType)) {
                    holder.catalogView.setVisibility(View.GONE);
                    // The tag records the group even when the header is hidden.
                    holder.catalogView.setTag(type);
                } else {
                    holder.catalogView.setVisibility(View.VISIBLE);
                    holder.catalogView.setText(type);
                    holder.catalogView.setTag(type);
                }
            }

            bindName(history, holder);
            bindMessage(history, holder);

            bindAvatar(history, holder);
        }
        return view;
    }

    /**
     * Shows the stored name and, only for sessions with a search count of zero (matches by name),
     * colours the first occurrence of the search key.
     */
    private void bindName(SessionHistory history, RecentItemHolder holder) {
        if (history != null && history.getUserName() != null
                && !history.getUserName().equals("")) {
            String name = history.getUserName();
            holder.nameView.setText(name);

            int start = name.indexOf(searchKey);
            int keyLength = searchKey.length();
            int searchModel = history.getSearchCount();

            if (searchModel == 0) {
                if (start != -1) {
                    highlightKeyword(start, start + keyLength, holder.nameView);
                }
            }
        } else {
            // Without a name, the row shows the user id. Contact info is requested unless
            // getIsOnlne is positive or the id already failed, and SessionUserCallback then fills
            // in the name and avatar.
            holder.nameView.setText(history.getUserId() + "");
            if (history.getIsOnlne() <= 0
                    && !unresolvedUserIds.contains(history.getUserId())) {
                SessionDao.fetchContactInfo(history.getUserId(),
                        history.getSessionType(), new SessionUserCallback(
                                this, history));
            }
        }
    }

    /**
     * Removes every literal ":null", or when there is none every "null:", then for content search
     * results colours the first key match.
     */
    private void bindMessage(SessionHistory history, RecentItemHolder holder) {
        String message = history.getMsgContent();
        if (message != null && !message.equals("")) {
            if (message.contains(":null")) {
                message = message.replace(":null", "");
            } else if (message.contains("null:")) {
                message = message.replace("null:", "");
            }

            holder.contentView.setText(message);
            int start = message.indexOf(searchKey);
            int keyLength = searchKey.length();


            int searchModel = history.getSearchCount();
            if (searchModel > 0) {
                if (start != -1) {
                    // Long lead-ins are trimmed so the match stays in view. Keeping ten characters
                    // before the match plus a three-dot prefix puts it at index 13: a match at
                    // index 20 becomes "..." plus the text from index 10, highlighted from 13.
                    if (start > 15) {
                        message = "..."
                                + message.substring(start - 10);
                        holder.contentView.setText(message);
                        start = 13;
                    }
                    highlightKeyword(start, start + keyLength,
                            holder.contentView);
                }
            }
        } else {
            // Cleared explicitly so a recycled row does not keep older text.
            holder.contentView.setText("");
        }
    }

    /**
     * Picks the avatar. A fixed marker value gives the group default drawable. A type 2 session
     * whose trimmed path fails isValidAvatar gets the placeholder plus a lookup, and any other URL
     * is loaded. With no URL, session types 18, 19 and 20 each get their own drawable.
     */
    private void bindAvatar(SessionHistory history, RecentItemHolder holder) {
        final String avatarUrl = history.getAvatar();
        // The user id tag lets SessionAvatarCallback check that the view still belongs to this
        // session before drawing.
        holder.avatarView.setTag(history.getUserId());
        if (avatarUrl != null && !avatarUrl.equals("")) {
            if (avatarUrl.equals("class_school_avatar")) {// 圈子返回默认头像
                holder.avatarView.setImageResource(R.drawable.teacher_qun_avator);
            } else {
                String avatar = avatarUrl;
                // URLs longer than 8 characters are checked without their first 7, so a
                // 30-character URL is checked as its last 23; the full URL is still the one that
                // gets loaded.
                if (avatarUrl.length() > 8) {
                    avatar = avatar.substring(7);
                }

                if (history.getSessionType() == 2
                        && !AddressDatabase.isValidAvatar(avatar)) {
                    holder.avatarView.setImageResource(R.drawable.cw_icon);
                    fetchUserInfo(history, holder);
                } else {
                    ImageLoader.getInstance().displayImage(avatarUrl, new ImageViewAware(holder.avatarView),
                            AppConfig.avatarImageSize, AppConfig.getAvatarOptions(),
                            null);
                }
            }
        } else {
            if (history.getSessionType() == 18) {
                holder.avatarView
                        .setImageResource(R.drawable.read_account_default);
            } else if (history.getSessionType() == 19) {
                holder.avatarView
                        .setImageResource(R.drawable.app_mobile_school_announce);
            } else if (history.getSessionType() == 20) {
                holder.avatarView
                        .setImageResource(R.drawable.app_mobile_broadcast);
            } else if (history.getSessionType() == 2) {
                holder.avatarView.setImageResource(R.drawable.cw_icon);
                fetchUserInfo(history, holder);
            } else {
                holder.avatarView.setImageResource(R.drawable.cw_icon);
            }
        }
    }

    /**
     * Requests subscription info for the avatar, skipping ids that already failed or whose
     * getIsOnlne value is positive.
     */
    private void fetchUserInfo(SessionHistory history, RecentItemHolder holder) {

        if (history.getIsOnlne() <= 0
                && !unresolvedUserIds.contains(history.getUserId())) {
            SessionDao.fetchSubscribeInfo(history.getUserId(),
                    new SessionAvatarCallback(this, holder, history));
        }
    }

    /**
     * Colours the range [start, end) of the view's current text with the search colour; end must
     * not exceed the text length.
     */
    private void highlightKeyword(int start, int end, TextView target) {
        SpannableString spanString = new SpannableString(target.getText());
        ForegroundColorSpan span = new ForegroundColorSpan(context
                .getResources().getColor(R.color.search_color));
        spanString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(spanString);
    }

    /**
     * Must be set before rows bind, since bindName and bindMessage search for it and read its
     * length.
     */
    public void setSearchKey(String key) {
        this.searchKey = key;
    }

    private final int avatarPrefixLength = 8;
}
