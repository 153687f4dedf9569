/*
 * Plays a sound clip with a fading overlay when the main image is tapped, with the image and clip
 * taken from saved settings. onCreate finds the views and makes a first player, then
 * initWithPreference swaps in the image and player chosen by the "list1" and "list2" settings.
 * onResume calls it again, so choices made on the settings screen take effect on return. onClick
 * starts the player held in mp from the beginning, and onPause stops and rewinds it.
 */
package pm.n.taroline.betacapsuls;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class MainActivity extends Activity implements View.OnClickListener {
	// ボタン変数定義
	ImageView		button;
	ImageView		capsule;
	/**
	 * Overlay that fades on each tap; onPause hides it again.
	 */
	ImageView		capsule2;
	// 音楽プレイヤー用変数宣言
	MediaPlayer mp;
	// 設定用変数
	SharedPreferences sp;
	// 音源切り替え用変数
	int s_mode = 1;

	// ***************************************************************************************
	// 設定値の読み込み
	// ***************************************************************************************
	public void initWithPreference() {
		// 設定を読出し
		sp = PreferenceManager.getDefaultSharedPreferences(this);

		// ボタン画像の設定
		switch (Integer.parseInt(sp.getString("list1", "1"))) {
		// Settings store numbers as strings, so a non-numeric value makes parseInt throw; any
		// other number falls to default and keeps the current image.
		case 1:
			button.setImageDrawable(getResources().getDrawable(R.drawable.betacapsule));
			button.setScaleType(ImageView.ScaleType.FIT_CENTER);
			break;
		case 2:
			button.setImageDrawable(getResources().getDrawable(R.drawable.betacapsule1967));
			button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			break;
		case 3:
			button.setImageDrawable(getResources().getDrawable(R.drawable.spoon));
			button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			break;
		default:
			break;
		}
		// 音源ファイルの設定
		MediaPlayer old = mp;
		// Values 1 and 2 each build a new player; any other value keeps mp, so old equals mp and
		// nothing is released below.
		switch (Integer.parseInt(sp.getString("list2", "1"))) {
		case 1:
			mp = MediaPlayer.create(this, R.raw.metamol);
			s_mode = 1;
			break;
		case 2:
			mp = MediaPlayer.create(this, R.raw.metamol2);
			s_mode = 2;
			break;
		default:
			break;
		}
		// A player replaced by the new choice is released.
		if ((old != null) && (old != mp)) {
			// Only a replaced player is released, so a single player stays live; for example, the
			// one made in onCreate is released when this runs right after it.
			old.release();
		}

	}

	// ******************************************************************************
	// ボタンが押された時の処理
	// ******************************************************************************
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ImageView02:
			// A tap while the clip plays is ignored, so a clip is never restarted midway.
			if (mp.isPlaying() == false) {
				// ボタンを一旦隠す
				button.setVisibility(View.INVISIBLE);
				// Rewinds a player that ran to its end or was paused by onPause.
				mp.seekTo(0);
				mp.start();
				// フェイドアウトアニメーション
				AlphaAnimation AlphaAni = new AlphaAnimation(1f, 0f);
				AlphaAni.setDuration(600);
				// Four repeats give five fades of 600 ms, about 3000 ms in all, and fillAfter
				// leaves the overlay transparent afterwards.
				AlphaAni.setRepeatCount(4);
				AlphaAni.setFillAfter(true);
				capsule2.startAnimation(AlphaAni);
				capsule2.setVisibility(View.VISIBLE);
				button.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	// ***************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// ボタン類の定義
		button = findViewById(R.id.ImageView02);
		button.setOnClickListener(this);
		capsule = findViewById(R.id.ImageView01);
		capsule2 = findViewById(R.id.ImageView04);
		// 音源定義
		mp = MediaPlayer.create(this, R.raw.metamol);
		// 設定読み込み
		initWithPreference();
	}

	// ************************************************************************
	// 以下メニュー関係
	// ************************************************************************

	// ***********************************************************************************
	// メニューのCreate
	// ***********************************************************************************
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 0, item id 1, order 1; onMenuItemSelected matches id 1.
		menu.add(0, 1, 1, R.string.button_1);
		return true;
	}

	// *************************************************************************
	// メニューが実行されたら
	// *************************************************************************
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// 設定画面の表示
			Intent intent = new Intent(MainActivity.this, SettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		// Returns true for every item, unknown ids included.
		return true;
	}

	// ******************************************************************************
	// アクティビティがPause状態に入った時の挙動
	// ******************************************************************************
	@Override
	protected void onPause() {
		super.onPause();

		// 音を止める。復活
		if ((mp != null) && mp.isPlaying()) {
			mp.pause();
			// Rewinding means the clip starts from the beginning after the activity returns.
			mp.seekTo(0);
		}
		// エフェクト用ボタンを完全に殺す
		if (capsule2 != null) {
			// Keeps the overlay hidden until the next tap shows it.
			capsule2.setVisibility(View.INVISIBLE);
		}
	}

	// ******************************************************************************
	// アクティビティが呼び戻された時の挙動
	// ******************************************************************************
	@Override
	protected void onResume() {
		// On first start this runs right after onCreate's own call, building another player.
		super.onResume();

		// 設定読み込み
		initWithPreference();
	}
}
