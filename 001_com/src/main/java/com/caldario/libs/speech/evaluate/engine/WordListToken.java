/*
 * Gson type token that captures List<Word> so the rating's word array deserializes as a typed
 * list.
 */
package com.caldario.libs.speech.evaluate.engine;

import com.caldario.libs.speech.evaluate.bean.Word;

import java.util.List;

class WordListToken extends com.google.gson.reflect.TypeToken<List<Word>> {
    final YzsEngine engine;

    WordListToken(YzsEngine engine) {
        super();
        this.engine = engine;
    }
}
