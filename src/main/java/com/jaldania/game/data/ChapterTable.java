/*
 * Builds each chapter's first stage index from the chapters' stage counts.
 */
package com.jaldania.game.data;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Chapters, each a run of consecutive stages.
 */
public class ChapterTable {

	private final int[] firstStage;

	public ChapterTable(JsonValue chapters) {
		firstStage = new int[chapters.size];
		int stage = 0;
		for (int i = 0; i < chapters.size; i++) {
			firstStage[i] = stage;
			// Running sum of stage counts. For counts 5 and 3, firstStage becomes {0, 5}.
			stage += chapters.get(i).getInt("stages");
		}
	}

	public int count() {
		return firstStage.length;
	}

	public int getFirstStage(int chapter) {
		return firstStage[chapter];
	}
}
