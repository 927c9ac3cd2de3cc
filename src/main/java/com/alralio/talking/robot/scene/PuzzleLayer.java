/*
 * Runs a 3x3 picture puzzle: the given bitmap is cut into nine tile sprites that are shuffled
 * across a grid anchored at the layer's bottom-left, and the player drags tiles to swap them until
 * every cell holds its own tile. tileOrder maps each grid cell to the tile shown there and is the
 * only thing the win check reads. Touch handlers only record the selection and the drag offset.
 * The per-frame update moves the dragged tile, and after release it calls moveTile to swap or snap
 * back. A one-second timer and a step counter feed the header labels, and a full-picture sprite
 * serves as both the preview and the win screen.
 */
package com.alralio.talking.robot.scene;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.util.ScaleButton;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class PuzzleLayer extends CCLayer implements UpdateCallback
{
	
	private CCLabel timeLabel, stepCountLabel,winLabel,stepTitleLabel,timeTitleLabel;
	private CCSprite winImage ;
	/**
	 * Tile sprites indexed by the picture piece they show, not by the cell they sit in.
	 */
	private ArrayList tiles;
	private int elapsedSeconds;
	private int stepCount;
	private CCSprite highlightSprite;
	private boolean dragging;
	/**
	 * Grid cell the current drag started from, or -1 when nothing is selected; update uses it to
	 * tell a finished drop from no touch at all.
	 */
	private int selectedIndex;
	private CGPoint selectedCenter;
	private CGPoint touchPoint;
	/**
	 * Offset of the finger from touchPoint, added to selectedCenter to place the dragged tile.
	 */
	private CGPoint dragPoint;
	private float tileWidth;
	private float tileHeight;
	/**
	 * Set only by update once the order is correct; separates the win screen from the preview that
	 * ccsview shows.
	 */
	private boolean solved;
	private Bitmap pictureBitmap;
	private Random random;
	private final int tileCount=9;
	/**
	 * tileOrder[cell] is the tile index at that cell; cells 0-2 are the bottom row, 3-5 the middle
	 * and 6-8 the top.
	 */
	private int[] tileOrder;
	
	public PuzzleLayer(Bitmap bitmap)
	{
		setupState(bitmap);
		resetSelection();

		buildBackground();
		initHud();
		//set up the puzzle
		initTileOrder();
		buildTiles(bitmap);
		shuffleTiles();

	
		
	}
	
	
	/**
	 * Header row at y 1228.8: three buttons, each created with the name of a public method on this
	 * layer, and labels built from the zeroed step and time counters, all at z 3 so they draw over
	 * the tiles.
	 */
	private void initHud(){
		
				ScaleButton viewButton = ScaleButton.create(CCSprite.sprite(
						"viewpic.png", true), this, "ccsview");
				viewButton.setPosition(45*GameConfig.scaleX,1228.8f);
				viewButton.setScale(0.6f);
		
				ScaleButton restartButton = ScaleButton.create(CCSprite.sprite(
						"levelrestart.png", true), this, "ccslevelrestart");
				restartButton.setPosition(120*GameConfig.scaleX,1228.8f);
				restartButton.setScale(0.6f);
		
				ScaleButton closeButton = ScaleButton.create(CCSprite.sprite(
						"close.png", true), this, "ccsclose");
				closeButton.setPosition(440*GameConfig.scaleX,1228.8f);
				closeButton.setScale(0.6f);
		
				CCMenu buttonMenu = CCMenu
						.menu(new CCMenuItem[] { viewButton, restartButton, closeButton });
				buttonMenu.setAnchorPoint(0, 0);
				buttonMenu.setPosition(0, 0);
				addChild(buttonMenu, 3);
				
				
				stepTitleLabel=CCLabel.makeLabel("step:", "KeiserSousa.ttf", 30);
				stepTitleLabel.setColor(ccColor3B.ccBLACK);
				stepTitleLabel.setPosition(220*GameConfig.scaleX, 1228.8f);
				addChild(stepTitleLabel, 3);
				
				stepCountLabel = CCLabel.makeLabel(
						String.format("%d", stepCount), "KeiserSousa.ttf", 30);
				stepCountLabel.setPosition(255*GameConfig.scaleX, 1228.8f);
				addChild(stepCountLabel, 3);
				
				
				timeTitleLabel=CCLabel.makeLabel("time:", "KeiserSousa.ttf", 30);
				timeTitleLabel.setColor(ccColor3B.ccBLACK);
				timeTitleLabel.setPosition(320*GameConfig.scaleX, 1228.8f);
				addChild(timeTitleLabel, 3);
				
				
				// With elapsedSeconds at 0 this gives 00:00; ccsupdatatime reformats it the same
				// way every second.
				int min = elapsedSeconds / 60;
				int sec = elapsedSeconds % 60;
				timeLabel = CCLabel.makeLabel(
						String.format("%02d:%02d", min, sec), "KeiserSousa.ttf", 30);
				timeLabel.setPosition(370*GameConfig.scaleX, 1228.8f);
				addChild(timeLabel, 3);
				
			
	}
	
	private void setupState(Bitmap bitmap){
		random=new Random();
		solved=false;
		pictureBitmap=bitmap;
	}
	
	
	private void selectTile(CGPoint worldSpaceClick)
	{
		// Cell k spans x from (k%3)*tileWidth and y from (k/3)*tileHeight, measured from the layer
		// origin; a touch outside all nine cells leaves the selection as it was.
		for(int selectedTileIndex = 0; selectedTileIndex < tileCount; selectedTileIndex++) {
			// build touch area for tile
			CGRect tileRectWorld = CGRect.make(selectedTileIndex%3 * tileWidth , selectedTileIndex/3 * tileHeight, tileWidth , 
							tileHeight );
			if( CGRect.containsPoint( tileRectWorld , worldSpaceClick ) ) {
				selectedIndex = selectedTileIndex;
				touchPoint = worldSpaceClick;
				// The cell centre: for example, cell 4 with 240x300 tiles gives (360, 450).
				selectedCenter=CGPoint.ccp(
						selectedIndex%3*tileWidth+tileWidth/2, 
						selectedIndex/3*tileHeight+tileHeight/2);
				dragging=true;
				return;
			}
		}
	}
	
	/**
	 * Clearing dragPoint matters because the next drag places the tile at selectedCenter plus this
	 * offset, and a stale value would make the tile jump on pickup.
	 */
	private void resetSelection(){
		dragging=false;
		selectedIndex=-1;
		selectedCenter=CGPoint.zero();
		touchPoint=CGPoint.zero();
		dragPoint=CGPoint.zero();
	}
	
	private void buildTiles(Bitmap bitmap)
	{

		//load complete winImage
		winImage = CCSprite.sprite(bitmap);
		// Hidden full picture at z 4, shown at reduced scale by ccsview as a preview and by update
		// on a win.
		winImage.setPosition(360,640);
		addChild(winImage,4);
		winImage.setVisible(false);

		winLabel=CCLabel.makeLabel("You have Win!", "KeiserSousa.ttf", 78);
		addChild(winLabel,5);
		winLabel.setPosition(360,896);
		winLabel.setVisible(false);

		// cache tile dims
		tileWidth = winImage.getBoundingBox().size.width / 3f;
		// The tile height leaves 92 units of the picture's height outside the grid.
		tileHeight = (winImage.getBoundingBox().size.height-92) / 3f;

		//get texture from loaded pic
		CCTexture2D texture = winImage.getTexture();
		
		//build tiles
		tiles = new ArrayList();
		for(int i=0;i<tileCount;i++) {
			// Texture rects count rows from the top of the image, while grid rows count from the
			// bottom. Tile i therefore takes band 2 - i/3, so tiles 0-2 get the lowest band and
			// sit in the bottom row when solved.
			CCSprite t = CCSprite.sprite( 
					texture , CGRect.make(
							i%3*tileWidth , ( 2- i/3 )*tileHeight , tileWidth , tileHeight ) 
			);
			tiles.add(t);
			addChild(t);
		}
		
		//prepare the highlight sprite
		highlightSprite = CCSprite.sprite( "pintushadw.png", true );
		// Parked off screen at z 10 until a drag moves it; ccTouchesEnded parks it again.
		highlightSprite.setPosition( -1000, -1000 );
		addChild( highlightSprite , 10 );
		
	}
	
	private void shuffleTiles()
	{
		int t;
		// Each cell swaps with a random cell 0-8, possibly itself, so the result is always a
		// permutation.
		for(int i=0;i<tileCount;i++) {
			int j = random.nextInt(tileCount);
			t = tileOrder[i];
			tileOrder[i] = tileOrder[j];
			tileOrder[j] = t;
		}
		
		// position children
		for(int i=0;i<tileCount;i++) {
			// Cell i receives tile tileOrder[i]; with tileOrder starting {2,0,1}, tile 2 is placed
			// at cell 0's centre.
			final int z = tileOrder[i];
			CCSprite tile = (CCSprite)tiles.get(z);
			tile.setPosition(
					i%3*tileWidth + tileWidth/2, 
					i/3*tileHeight + tileHeight/2);
		}
	}

	private void initTileOrder(){
		tileOrder=new int[tileCount];
		for ( int idx=0;idx<tileCount;idx++ ) {
			tileOrder[idx]=idx;
		}
	}

	private void buildBackground()
	{
		// background
		CCSprite bg = CCSprite.sprite("default_background.jpg");
		bg.setPosition(360,640);
				
		// z -1 keeps the background under the tiles at z 0, while the top strip at z 2 draws over
		// them.
		addChild(bg,-1);
		
		CCSprite topcollage=CCSprite.sprite("top_bg.png");
		topcollage.setAnchorPoint(0,1);
		topcollage.setPosition(0,1280);
		topcollage.setScaleY(0.7f);
		addChild(topcollage,2);

	}
	
	
	private void openNextScene(){
		SceneManager.getInstance().switchScene(SceneManager.puzzleScene);
	}

	

	private boolean isSolved()
	{
		// is everything in the correct place?
		for( int idx=0;idx<tileCount;idx++ ) {
			// Any cell holding another tile's index means not solved, so only the identity order
			// counts as solved.
			if( idx != tileOrder[idx] ) {
				return false;
			}
		}
		return true;
	}


	
	private void moveTile()
	{

		// find where the selected tile is now
		int z = tileOrder[selectedIndex];
		CCSprite tile = (CCSprite)tiles.get(z);
		CGPoint p = tile.getPosition();
		int newIndex = -1;
		for(int testTileIndex = 0; testTileIndex < tileCount; testTileIndex++) {
			// build the tile position
			CGRect tileRectWorld = CGRect.make(testTileIndex%3 * tileWidth , testTileIndex/3 * tileHeight, tileWidth , 
							tileHeight );
			// The drop cell is the one containing the tile's centre, and a centre outside the grid
			// leaves newIndex at -1. Example: with tiles 240 wide, dragging from cell 0's centre
			// (120,150) by (250,10) gives (370,160), which lies in cell 1.
			if( CGRect.containsPoint( tileRectWorld , p ) ) {
				newIndex = testTileIndex;
				break;
			}
		}
			
		// if it is in a new location then swap the tiles
		if( newIndex != -1 && newIndex != selectedIndex ) {
			// Swapping the order entries first lets tileOrder[selectedIndex] then name the
			// displaced tile, which moves into the vacated cell.
			z = tileOrder[newIndex];
			tileOrder[newIndex] = tileOrder[selectedIndex];
			tileOrder[selectedIndex] = z;
			tile.setPosition(CGPoint.ccp(newIndex%3*tileWidth + tileWidth/2,
					newIndex/3*tileHeight + tileHeight/2));
			CCSprite tempTile = (CCSprite)tiles.get(tileOrder[selectedIndex]);
			tempTile.setPosition(CGPoint.ccp(selectedIndex%3*tileWidth + tileWidth/2,
					selectedIndex/3*tileHeight + tileHeight/2));
			
			// Only swaps count as steps; a drop onto the tile's own cell or outside the grid does
			// not.
			stepCount++;
			stepCountLabel.setString(String.format("%d", stepCount));

		}
		else{
			tile.setPosition(CGPoint.ccp(selectedIndex%3*tileWidth + tileWidth/2,
					selectedIndex/3*tileHeight + tileHeight/2));
		}
		
		
		// reset tile depth
		reorderChild(tile, 0);
		
		//reset the selection
		resetSelection();
	}

	
	@Override
	public void update(float delta)
	{
		
		
        // Runs every frame once onEnter schedules it. The win check comes first, and pausing stops
        // both this update and the clock timer, freezing the shown time.
        if(isSolved())
        {
            solved=true;
            winImage.setVisible(true);
            winLabel.setVisible(true);
            pauseSchedulerAndActions();
        }
        else if (dragging && selectedIndex!=-1){
			// get a z order higher so that it's above the other tiles
			int z = tileOrder[selectedIndex];
			CCSprite tile = (CCSprite)tiles.get(z);
			reorderChild(tile, 1);
			// update tile position
			tile.setPosition( CGPoint.ccpAdd(selectedCenter , dragPoint) );
			
			// update the highlight position
			highlightSprite.setPosition( tile.getPosition() );
		}
		else if (selectedIndex!=-1)
		{
			// ccTouchesEnded has cleared dragging but a selection remains, so the drop is resolved
			// on the frame after release.
			moveTile();
		}
		
		
		
	}

	
	// on "touchesBegan"
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// A visible full picture is either the ccsview preview (solved false), which a tap hides
		// and returns to scale 1, or the win screen, which a tap leaves by switching scenes.
		if(winImage.getVisible()){
			if(!solved)
			{
				winImage.setVisible(false);
				winImage.setScale(1);
			}
			else{
				openNextScene();
			}
		}
		// convert to GL coordinates
				CGPoint touchLocation = CGPoint.ccp(event.getX(), event.getY());
				CGPoint worldSpaceClick = CCDirector.sharedDirector().convertToGL(touchLocation);
				
		// A selection is tried on every touch-down, including the one that dismisses the preview.
		selectTile(worldSpaceClick);
		return true;
	}
	

	// on "touchesEnded"
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Only the drag flag is cleared; selectedIndex stays set so the next update calls
		// moveTile.
		dragging=false;
		highlightSprite.setPosition( -1000 , -1000 );
		return true;
	}

	// on "touchesMoved"
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if(dragging){
			CGPoint touchLocation = CGPoint.ccp(event.getX(), event.getY());
			CGPoint worldSpaceClick = CCDirector.sharedDirector().convertToGL(touchLocation);
			// The offset is measured from the touch-down point, not from the previous move, so the
			// tile keeps the same position relative to the finger.
			dragPoint=CGPoint.ccpSub(worldSpaceClick,touchPoint);
			
		}
		return true;
	}
	
	public void ccsclose(Object node) { 
        
        SceneManager.getInstance().switchScene(SceneManager.puzzleScene);

    } 

	/**
	 * Restarts by handing the same bitmap back to the photo scene rather than reshuffling here.
	 */
	public void ccslevelrestart(Object node){
		SceneManager.getInstance().showPhotoScene(pictureBitmap);
	}
	
	/**
	 * Called once a second by the timer set in onEnter; for example, 125 seconds shows 02:05.
	 */
	public void ccsupdatatime(float dt)
	{
		
			// update the time label
			elapsedSeconds++;
			int min = elapsedSeconds / 60;
			int sec = elapsedSeconds % 60;
			timeLabel.setString(
					String.format("%02d:%02d", min, sec));
		   
	}

	// for in-game pic view
	public void ccsview(Object node){
		// Three-quarter-size preview; solved stays false, so the next touch hides it.
		winImage.setScale(0.75f);
		winImage.setVisible(true);
	}

	@Override
	public void onEnter()
    {
    	super.onEnter();
    	
    	setIsTouchEnabled(true);
    	// schedule(this) drives update every frame, and the timer's name must match the
    	// ccsupdatatime method.
    	schedule(this);
    	schedule("ccsupdatatime",1.0f);
    }
    
	@Override
    public void onExit()
    {
    	super.onExit();
    	// Both schedules are removed before tiles is set to null, since update and moveTile read
    	// it; after this the layer holds neither its tiles nor its bitmap.
    	unschedule(this);
    	unschedule("ccsupdatatime");
    	pictureBitmap=null;
    	tiles.clear();
        tiles=null;
    }
	

}
