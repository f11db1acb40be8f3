package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.xixinbase.bean.Favorite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The favorites picked on the favorites screen, handed back to the chat to send.
 */
public class ChoosenFavorite implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<Favorite> choosenList = new ArrayList<Favorite>();

	public List<Favorite> getChoosenList() {
		return choosenList;
	}

	public int getChoosenListSize() {
		return choosenList.size();
	}

	public void addChoosenInfo(Favorite favorite) {
		if (!choosenList.contains(favorite)) {
			choosenList.add(favorite);
		}
	}

	public void removeChoosenInfo(Favorite favorite) {
		choosenList.remove(favorite);
	}
}
