/*
 * Shows a captured photo: a background and an avatar drawn as sprites under a frame, plus one
 * merged bitmap of both that the save, share and game buttons use. The constructor loads each
 * image twice, once from assets into photo through loadBitmap and overlay and once as a sprite,
 * then adds the frame and the buttons and plays a pop-in scale. photo belongs to this layer and is
 * recycled in onExit.
 */
package com.alralio.talking.robot.scene2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import com.alralio.talking.robot.R;
import com.alralio.talking.robot.main.MainActivity;
import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.util.ScaleButton;

import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/*
 * 照片Layer
 * */
public class PhotoLayer extends CCLayer {
	MainActivity activity;
	private String appName;
	private Bitmap photo;

	/**
	 * avatar and backgroundPic are asset file names, used both to decode bitmaps and to create
	 * sprites.
	 */
	public PhotoLayer(String avatar, String backgroundPic) {

		activity = (MainActivity) CCDirector.sharedDirector().getActivity();

		appName = activity.getResources().getString(R.string.app_name);
		addPictures(avatar, backgroundPic);

		addFrame();
		addButtons();

		// Pop-in: from 0.2 up to 1.1 in 0.1 s, down to 0.9 in 0.08 s, settling at 1.0 after 0.1 s,
		// 0.28 s in all.
		setScale(0.2f);
		runAction(CCSequence.actions(CCScaleTo.action(0.1f, 1.1f), CCScaleTo.action(0.08f, 0.9f),
				CCScaleTo.action(0.1f, 1.0f)));
	}

	/*
	 * 两张图合成一张图片
	 */

	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		// The result takes bmp1's size, with bmp2 drawn over it at the top-left corner; when bmp1
		// is null, null is returned.
		Bitmap bmOverlay = null;
		if (bmp1 != null) {

			bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(bmp1, 0, 0, null);
			canvas.drawBitmap(bmp2, 0, 0, null);

			canvas.save(Canvas.MATRIX_SAVE_FLAG
					| Canvas.CLIP_SAVE_FLAG
					| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
					| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
					| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			canvas.restore();

		}
		return bmOverlay;
	}

	/*
	 * 从assets 读取图片
	 */
	public static Bitmap loadBitmap(String fileName) {
		// Reads through the running activity's AssetManager; an IOException is logged and gives
		// null.
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			MainActivity activity = (MainActivity) CCDirector.sharedDirector().getActivity();
			is = activity.getAssets().open(fileName);

			BitmapFactory.Options options = new BitmapFactory.Options();
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}

		return bitmap;
	}

	private void addButtons() {
		
		ScaleButton closeBtn = ScaleButton.create(
				CCSprite.sprite("close.png", true), this,
				"ccsClose");
		closeBtn.setPosition(GameConfig.scaleX * 375, 120
				* GameConfig.scaleY);
		closeBtn.setScale(0.8f);
		ScaleButton saveBtn = ScaleButton.create(
				CCSprite.sprite("save_01.png", true), this,
				"ccsSave");
		saveBtn.setPosition(GameConfig.scaleX * 300, 180
				* GameConfig.scaleY);
		saveBtn.setScale(0.8f);
		ScaleButton gameBtn = ScaleButton.create(
				CCSprite.sprite("game_01.png", true), this,
				"ccsGame");
		gameBtn.setPosition(GameConfig.scaleX * 180, 180
				* GameConfig.scaleY);
		gameBtn.setScale(0.8f);
		ScaleButton shareBtn = ScaleButton.create(
				CCSprite.sprite("rate_01.png",true), this,
				"ccsShare");
		shareBtn.setPosition(GameConfig.scaleX * 105, 120
				* GameConfig.scaleY);
		shareBtn.setScale(0.8f);
		
		CCMenu menu = CCMenu.menu(closeBtn,
				saveBtn, gameBtn,shareBtn);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	private void addPictures(String avatar, String backgroundPic) {

		// The background is the base layer of the merged bitmap and the avatar goes on top.
		photo = overlay(loadBitmap(backgroundPic),
				loadBitmap(avatar));
		
		// 增加背景图
		CCSprite background = CCSprite.sprite(backgroundPic);

		background.setPosition(360, 640);

		addChild(background);

		// 增加头像
		CCSprite avatarSprite = CCSprite.sprite(avatar);
		// On screen the avatar is drawn at 0.65 scale, centred at (360, 698) over the background
		// at (360, 640).
		avatarSprite.setScaleX(0.65f);
		avatarSprite.setScaleY(0.65f);

		avatarSprite.setPosition(360, 698);

		addChild(avatarSprite);

	}

	private void addFrame() {
		
		CCSprite photoFrame = CCSprite
				.sprite("photograph_frame.png");

		photoFrame.setPosition(360, 640);

		addChild(photoFrame);

	}

	public void ccsClose(Object sender) {

		SceneManager.getInstance().switchScene(SceneManager.menuScene);

	}

	public void ccsGame(Object sender) {

		// Hands the merged bitmap to the photo scene through SceneManager.
		SceneManager.getInstance().showPhotoScene(photo);

	}

	public void ccsSave(Object sender) {

		// The suffix starts at a random 0 to 199, for example appName + "57.png", and moves on
		// past the numbers already saved, so no earlier photo is written over.
		int n = new Random().nextInt(200);
		while (new File("mnt/sdcard/" + appName + n + ".png").exists())
			n++;
		String filename = "mnt/sdcard/" + appName
				+ n + ".png";

		File f = new File(filename);
		try {
			// A failure here is ignored; opening the stream below decides, and if it fails the
			// method returns with nothing saved.
			f.createNewFile();
		} catch (IOException e) {
			
		}

		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e1) {
			
			e1.printStackTrace();
			return;
		}
		
		// PNG is lossless, so the quality value 100 has no effect on the output.
		photo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		// The media-scanner broadcast lets the gallery list the new file; the confirmation toast
		// is then posted to the UI thread.
		Uri localUri = Uri.parse("file:///" + f.toString());
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				localUri));
		activity.runOnUiThread(new SavedToast(this));

	}

	public void ccsShare(Object sender) {

		String content = appName
				+ "-"
				+ "More Talking App for android.";

		// Inserts the merged bitmap into MediaStore and shares the returned content URI together
		// with the subject and text through a chooser titled with the app name.
		Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
				activity.getContentResolver(), photo, null, null));

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName+"  Picture");
		shareIntent.putExtra(Intent.EXTRA_TEXT, content);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		activity.startActivity(Intent.createChooser(shareIntent, appName));

	}

	@Override
	public void onExit() {

		super.onExit();

		// Recycles the bitmap once the layer leaves the stage and drops the reference.
		if (!photo.isRecycled()) {
			photo.recycle();
			photo = null;
		}
	}
}
