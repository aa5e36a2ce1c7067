package com.jaldania.game.ui.item;

import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;

/**
 * One value row over a progress bar: a label, the current value, the next value and two bars,
 * the current one in front and the next one blinking behind it. setValues only stores; refresh
 * shows the stored values.
 */
public class UpgradeRow extends ProgressBarScript {

	private LabelItem nameLabel;
	private LabelItem currentLabel;
	private LabelItem nextLabel;

	private String name;
	private String current;
	private String next;
	private int currentBar;
	private int nextBar;

	/**
	 * A null next hides the next value; the bars are percents, as ProgressBarScript takes them.
	 */
	public void setValues(String name, String current, String next, int currentBar, int nextBar) {
		this.name = name;
		this.current = current;
		this.next = next;
		this.currentBar = currentBar;
		this.nextBar = nextBar;
	}

	public void refresh() {
		nameLabel.setText(name);
		currentLabel.setText(current);
		nextLabel.setVisible(next != null);
		if (next != null) {
			nextLabel.setText(next);
		}
		setForegroundPercent(currentBar);
		setMiddlePercent(nextBar);
	}

	@Override
	public void init(final CompositeItem item) {
		super.init(item);
		nameLabel = item.getLabelById("lb_name");
		currentLabel = item.getLabelById("lb_value");
		nextLabel = item.getLabelById("lb_next");
	}

}
