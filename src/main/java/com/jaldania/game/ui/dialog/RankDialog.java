/*
 * Shows a leaderboard. init builds a vertical scroll list of 20 reusable rank rows plus a fixed
 * row for the player's own record. Each show pops the panel in and refills the rows from
 * GameContext.rankBoard's catalog. After creation, rows are only shown, hidden or given new
 * records. hide shrinks the panel and removes it through RankHideAction.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.pay.Product;
import com.jaldania.game.pay.ProductCatalog;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.item.RankItem;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;

import java.util.ArrayList;

public class RankDialog extends DialogBase implements Dialog {

	private CompositeItem mainPanel;
	private CompositeItem selfBar;
	private LabelItem selfLabel;

	private CompositeItem itemsRoot;
	private ImageItem itemsArea;
	private CompositeItem closeButton;

	// 排行榜个人记录
	private RankItem selfRankScript;
	private CompositeItem selfRankItem;
	
	// 排行榜数据记录[20]
	private RankItem[] rankItemScripts;
	/**
	 * Parallel arrays filled in setupRankList: rankItemScripts[i] is the script driving
	 * rankItems[i].
	 */
	private CompositeItem[] rankItems;
	
	// constructor
	public RankDialog() {
		this.loadUi("dlg_rank");
	}

	
	// ======= my functions =======================
	// 注册滚动列表
	private void setupRankList() {
		// scrollTable holds the rows and scrolls inside scrollPane, while scrollPaneContainer
		// sizes the pane to the items_area placeholder.
		Table scrollTable = new Table();
		Table scrollPaneContainer = new Table();

		// create a scrollpane to combine all items and create scrollable list
		scrollTable.pad(0).defaults().expandY().space(0);
		ScrollPane scrollPane = new ScrollPane( scrollTable );
		scrollPane.addListener( new TouchBlockListener( this ) ); // block taps with this
		scrollPane.setSmoothScrolling(true);
		scrollPane.setFlickScroll(true);
		scrollPane.setFadeScrollBars(true);
		// The libGDX arguments are bottom and right, so the horizontal bar sits at the bottom and
		// the vertical bar on the left.
		scrollPane.setScrollBarPositions(true, false);
		scrollPane.setScrollingDisabled(true, false);//(x,y)

		// items_area is only a placeholder for bounds: it is hidden, and the container takes its
		// position and size.
		itemsArea.setVisible(false);
		scrollPaneContainer.setBounds( itemsArea.getX() + 0, itemsArea.getY() + 0,
				itemsArea.getWidth() - 0, itemsArea.getHeight() - 0 );
		
		
		scrollPaneContainer.add( scrollPane ).fill().expand();
		itemsRoot.addActor(scrollPaneContainer);

		// ---------------------------------------------------------- 在此实例化Script/Item
		rankItemScripts = new RankItem[20];
        rankItems = new CompositeItem[20];
		for (int i = 0; i < 20; i++) {
			// create a new rank item
			RankItem script = new RankItem();
			CompositeItem itemUi = GameContext.resourceManager.createItem("itm_rank");
			itemUi.addScript( script );
			rankItemScripts[i] = script;
			rankItems[i] = itemUi;
			
			// add to scroll list
			scrollTable.add( itemUi );
			scrollTable.row();
		}
		// Packing the table and validating the pane before setScrollY(0) gives the pane its
		// content height, so the list starts at the top.
		scrollTable.pack();
		scrollPane.validate();
		scrollPane.setScrollY(0);

	}

	private void refreshTitle() {
		// label
		selfLabel.setText( Strings.get(177) );
	}

	// ---------------------------------------------------- 添加事件监听
	private void addListeners() {
		// close button
		closeButton.addListener(new RankCloseListener(this));

	}

	// ---------------------------------------------------- 在此实现刷新数据
	private void refreshRankList() {
		ProductCatalog catalog = GameContext.rankBoard.getCatalog();

		// 清除并等待刷新
		for (int i = 0; i < 20; i++) {
			// Every row is hidden first so rows from a longer earlier list do not linger; a list
			// of 7 leaves rows 7 to 19 hidden.
			rankItems[i].setVisible(false);
		}
		// Without a personal record nothing is shown, not even the list, until a later show finds
		// one.
		if (catalog.getProduct() == null) {
			selfRankItem.setVisible(false);
			return;
		} else {
			selfRankItem.setVisible(true);
			selfRankScript.setRecord( catalog.getProduct() );
			
			// update list of rank items
			ArrayList<Product> list = catalog.getProducts();
			// Row i shows record i, and rows exist only for indices 0 to 19.
			for (int i = 0; i < list.size(); i++) {
				rankItems[i].setVisible(true);
				rankItemScripts[i].setRecord( list.get(i) );
			}
		}
		
	}

	// ======= interface implements ===============
	@Override
	public void act(float delta) {

	}

	@Override
	public void show() {
		mainPanel.clearActions();
		mainPanel.setOrigin(Align.center);
		mainPanel.setScale(0);
		mainPanel.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut));

		GameContext.soundManager.playSound(15);

		// Rows are refilled on each show so they reflect the catalog as it is at that moment.
		refreshRankList();

	}

	@Override public void close() { hide(); }

	public void hide() {
		// removeUi runs through RankHideAction only after the 0.1 s shrink completes.
		mainPanel.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.1f),
				new RankHideAction(this)));
		GameContext.soundManager.playSound(7);
	}

	@Override
	public void dispose() {

	}

	// ---------------------- Assign CompositeItems/Services here
	@Override
	public void init(CompositeItem ui) {
		mainPanel = ui.getCompositeById("main");
		closeButton = mainPanel.getCompositeById("btn_close");
		itemsRoot = mainPanel.getCompositeById("items_root");
		itemsArea = itemsRoot.getImageById("items_area");
		selfBar = mainPanel.getCompositeById("selfbar");
		selfLabel = selfBar.getLabelById("lb_self");

		// Needs itemsRoot and itemsArea assigned above, since it reads the placeholder's bounds
		// and adds the list to itemsRoot.
		setupRankList();

		// 自己的排行条目
		selfRankScript = new RankItem();
		CompositeItem selfItemUi = GameContext.resourceManager.createItem("itm_rank");
		selfItemUi.addScript(selfRankScript);
		// Added to mainPanel after the scroll list, so it draws above it at position (20, 22).
		mainPanel.addActor(selfItemUi);
		selfItemUi.setPosition(20, 22);
		selfRankItem = selfItemUi;
		
		refreshTitle();

		addListeners();
	}

	

}
