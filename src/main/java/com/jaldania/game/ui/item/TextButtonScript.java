/*
 * Button script that also tints its child label "text": black when toggled and mid grey (100/255
 * per channel) otherwise. init must run before setLabelText or act.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.graphics.Color;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class TextButtonScript extends SimpleButtonScript {
	private LabelItem label;

	public void setLabelText(String text) {
		label.setText(text);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Colors are set only while not pressed, so the label keeps its current color during a
		// press.
		if (!isDown) {
			if (isToggled) {
				label.setColor(Color.BLACK);
			} else {
				label.setColor(0.392156862745f,
						0.392156862745f,
						0.392156862745f,
						1.0f);
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void init(CompositeItem compositeItem) {
		super.init(compositeItem);
		label = compositeItem.getLabelById("text");
	}

}
