/*
 * Keeps every image, font, text label and sound as static fields that the screens read directly.
 * loadLogo reads one texture straight from the internal files and sets the language flag. load
 * then takes the atlas, font, string bundle and sounds out of the game's asset manager, cuts fixed
 * pixel rectangles from the atlas and builds the text labels. Texts for themed screens are built
 * three times, one copy per palette row, so a screen picks its copy by GameSave.theme.
 * updateAspect sets scale from the screen size, and playSound checks the sound setting before
 * playing.
 */
package galdador.gamee.crazyballl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**Assets class is responsible for assets loading.*/
public class Assets
{
	/**Atlas texture.*/
	public static Texture atlas;
	/**Title bar texture region.*/
	public static TextureRegion titleBar;
	/**First card texture region.*/
	public static TextureRegion cardA;
	/**Second card texture region.*/
	public static TextureRegion cardB;
	/**Digits (from 0 to 9) TextureRegion images.*/
	public static TextureRegion[] digits;
	/**Square icon texture region.*/
	public static TextureRegion squareIcon;
	/**Small button texture region.*/
	public static TextureRegion smallButton;

	/**Icon texture regions.*/
	public static TextureRegion[] icons;
	/**Small icon texture regions.*/
	public static TextureRegion[] smallIcons;

	/**Bar texture region.*/
	public static TextureRegion bar;
	/**Dot texture region.*/
	public static TextureRegion dot;

	/**Skin images texture regions.*/
	public static TextureRegion[] skinRegions;
	/**Tall texture region.*/
	public static TextureRegion tallRegion;
	/**Sprites.*/
	public static Sprite[] bigSpritesA, bigSpritesB, smallSprites;
	/**Small pixel texture region.*/
	public static TextureRegion pixel;
	/** Buttons images. */
	public static TextureRegion roundButton, wideButton, wideBar;
	/**Panel ninepatch.*/
	public static NinePatch panelPatch;

	/**
	 * These stay null until loadLogo runs, and they come from the logo texture, not the atlas.
	 */
	public static Texture logoTexture = null;
	public static TextureRegion logoRegion = null;
	public static TextureRegion pixelRegion = null;
	public static BitmapFont font = null;
	/**
	 * Set by load and read only inside it to look up the label texts.
	 */
	protected static I18NBundle bundle = null;

	/**Sounds*/
	public static Sound winSound, loseSound, wallSound, glassSound, downSound;

	/**Labels*/
	public static LabelImage yesLabel = null;
	/**
	 * Each array of three holds copies of the same text, one per palette row, indexed by theme.
	 * The single labels all share one fixed tint.
	 */
	public static LabelImage confirmExit1Labels[] = null;
	public static LabelImage confirmExit2Labels[] = null;
	public static LabelImage noLabel = null;
	public static LabelImage aboutLabel = null;
	public static LabelImage aboutLabel2 = null;
	public static LabelImage playLabel = null;
	public static LabelImage settingsLabel = null;
	public static LabelImage exitLabel = null;
	public static LabelImage[] versionLabels = null;
	public static LabelImage[] creatorLabels = null;
	public static LabelImage[] mailLabels = null;
	public static LabelImage[] urlLabels = null;
	public static LabelImage siteLabel = null;
	public static LabelImage clearLabel = null;

	public static LabelImage[] ballSpeedLabels = null;
	public static LabelImage[] themeLabels = null;
	public static LabelImage[] levelLabels = null;
	public static LabelImage[] livesLabels = null;
	public static LabelImage[] wonLabels = null;
	public static LabelImage[] lostLabels = null;
	public static LabelImage nextLevelLabel = null;
	public static LabelImage tryAgainLabel = null;
	public static LabelImage[] congratsLabels = null;
	public static LabelImage newGameLabel = null;
	public static LabelImage resumeLabel = null;
	public static LabelImage quitLabel = null;
	public static LabelImage mainMenuLabel = null;
	public static LabelImage[] impLevelLabels = null;

	public static LabelImage nextLabel = null;
	public static LabelImage repeatLabel = null;

	/**
	 * Ten labels for the characters 0 to 9, where the index equals the digit, all in the fixed
	 * tint.
	 */
	public static LabelImage[] digitLabels = null;
	/**
	 * Three rows by ten columns: the row picks the palette colour and the column picks the digit
	 * shown.
	 */
	public static LabelImage[][] digitLabelGrid = null;
	public static LabelImage cancelLabel = null;
	public static LabelImage deleteHistoryLabel = null;
	public static LabelImage confirmDeleteLabels[] = null;

	/**Is Russian language used.*/
	public static boolean russian = false;

	/**
	 x scale to compensate monitor aspect.
	 */
	public static float scale = 1f;


	/**Loads texture from specified path.
	 * @param path - path to file
	 * @return texture created
	 */
	public static Texture loadTexture(String path)
	{
		// Gdx.files.internal resolves the path inside the packaged assets. The new texture is not
		// tracked by the asset manager, so disposing it falls to the caller.
		return new Texture(Gdx.files.internal(path));
	}

	/**Loads logo texture.*/
	public static void loadLogo()
	{
		logoTexture = loadTexture("image/logo.png");
		// A full 512 by 512 square taken from the texture's top-left corner.
		logoRegion = new TextureRegion(logoTexture, 0, 0, 512, 512);
		// A 2 by 2 patch of the same texture, starting at x 264, y 92.
		pixelRegion = new TextureRegion(logoTexture, 264, 92, 2, 2);
		// Only the default locale's language code is compared, so any Russian locale turns the
		// flag on whatever its country. Any other language leaves it false.
		russian = Locale.getDefault().getLanguage().equals("ru");
	}

	/**Calculates aspect ratio, depending on screen width and height.
	 * @param width is screen width
	 * @param height is screen height
	 */
	public static void updateAspect(int width, int height)
	{
		// Divides the 16:9 reference ratio by the screen's height-to-width ratio. A 1080 by 1920
		// screen gives 1.7778 / 1.7778 = 1, and a 1080 by 2160 screen gives 1.7778 / 2 ≈ 0.889.
		// The cast makes the division floating point, so the ratio is not truncated. A width of 0
		// with a positive height gives an infinite ratio and a scale of 0.
		scale = (16f / 9f) / ((float) height / width);
	}

	/**Plays sound if sound enabled.
	 * @param sound - sound to play
	*/
	public static void playSound(Sound sound)
	{
		// The flag is read on every call, so changing the sound setting takes effect at once. When
		// it is off, nothing plays.
		if (GameSave.soundEnabled)
		{
			// A volume of 1 is full volume, and the returned sound id is not kept.
			sound.play(1f);
		}
	}

	/**Initializes all fields.
	 * @param app Game instance
	 * */
	public static void load(GameApp app)
	{
		// AssetManager.get returns only assets that have finished loading and throws otherwise, so
		// the atlas, font, bundle and sounds must be loaded before this runs. Each call builds new
		// regions and labels and overwrites the earlier fields.
		atlas = app.assets.get("image/atlas.png", Texture.class);

		// Each region is given as x, y, width and height in atlas pixels, measured from the
		// atlas's top-left corner.
		titleBar = new TextureRegion(atlas, 2, 740, 720, 98);
		cardA = new TextureRegion(atlas, 620, 4, 340, 272);
		cardB = new TextureRegion(atlas, 200, 4, 340, 272);
		squareIcon = new TextureRegion(atlas, 4, 4, 90, 90);
		smallButton = new TextureRegion(atlas, 4, 100, 69, 33);
		bar = new TextureRegion(atlas, 4, 561, 418, 18);
		pixel = new TextureRegion(atlas, 592, 772, 5, 5);
		roundButton = new TextureRegion(atlas, 362, 870, 134, 134);
		wideButton = new TextureRegion(atlas, 502, 870, 381, 134);

		// The three 90 by 90 icons sit in one row at a 94-pixel step: x 728, 822 and 916.
		icons = new TextureRegion[3];
		icons[0] = new TextureRegion(atlas, 728, 740, 90, 90);
		icons[1] = new TextureRegion(atlas, 822, 740, 90, 90);
		icons[2] = new TextureRegion(atlas, 916, 740, 90, 90);

		// The A and B sprites interleave on one row, each 96 wide at a 100-pixel step. A sits at x
		// 4, 204 and 404, and B at 104, 304 and 504.
		bigSpritesA = new Sprite[3];
		bigSpritesA[0] = new Sprite(atlas, 4, 602, 96, 134);
		bigSpritesA[1] = new Sprite(atlas, 204, 602, 96, 134);
		bigSpritesA[2] = new Sprite(atlas, 404, 602, 96, 134);

		bigSpritesB = new Sprite[3];
		bigSpritesB[0] = new Sprite(atlas, 104, 602, 96, 134);
		bigSpritesB[1] = new Sprite(atlas, 304, 602, 96, 134);
		bigSpritesB[2] = new Sprite(atlas, 504, 602, 96, 134);

		smallSprites = new Sprite[3];
		// The small sprites stack in a column at x 133, 52 pixels apart. smallIcons below cuts the
		// same three rectangles as plain regions.
		smallSprites[0] = new Sprite(atlas, 133, 6, 48, 48);
		smallSprites[1] = new Sprite(atlas, 133, 58, 48, 48);
		smallSprites[2] = new Sprite(atlas, 133, 110, 48, 48);

		smallIcons = new TextureRegion[3];
		smallIcons[0] = new TextureRegion(atlas, 133, 6, 48, 48);
		smallIcons[1] = new TextureRegion(atlas, 133, 58, 48, 48);
		smallIcons[2] = new TextureRegion(atlas, 133, 110, 48, 48);

		skinRegions = new TextureRegion[3];
		// Three 100 by 205 regions side by side at a 104-pixel step.
		skinRegions[0] = new TextureRegion(atlas, 604, 533, 100, 205);
		skinRegions[1] = new TextureRegion(atlas, 708, 533, 100, 205);
		skinRegions[2] = new TextureRegion(atlas, 812, 533, 100, 205);
		tallRegion = new TextureRegion(atlas, 918, 533, 98, 183);

		dot = new TextureRegion(atlas, 893, 939, 14, 14);

		TextureRegion patch = new TextureRegion(atlas, 888, 868, 62, 62);
		// The 62 by 62 region gets 30-pixel borders on the left, right, top and bottom. That
		// leaves a 2 by 2 centre that stretches while the corners keep their size.
		panelPatch = new NinePatch(patch, 30, 30, 30, 30);

		wideBar = new TextureRegion(atlas, 4, 842, 253, 90);

		digits = new TextureRegion[10];
		for (int i = 0; i < 10; i++) 
		{
			// Digit i starts at x = i * 30 + 4 with no gap between digits, so digit 0 is at x 4
			// and digit 9 at x 274, each 30 by 31.
			digits[i] = new TextureRegion(atlas, i * 30 + 4, 526, 30, 31);
		}

		// Three RGBA rows with each channel in 0 to 1. Hex bytes are divided by 255, so 0xff/255f
		// is 1 and 0x2b/255f is about 0.169. Row i colours the copy at index i of every themed
		// array below.
		float palette[][] = new float[][] {
				{0.654902f, 0x00/255f, 0x00/255f, 1}, {0xff/255f, 0xff/255f, 0x2b/255f, 1}, {0, 0, 0.63529414f,1}};

		font = app.assets.get("fonts/font.fnt", BitmapFont.class);

		// Every key looked up below must exist in the bundle, because I18NBundle.get throws
		// MissingResourceException for an unknown key.
		bundle = app.assets.get("bundle/MyBundle", I18NBundle.class);

		// All non-themed labels get the same tint: full red and green, half blue, full alpha.
		yesLabel = new LabelImage(font, bundle.get("yesString"));
		yesLabel.setColor(1f, 1f, 0.5f, 1f);
		noLabel = new LabelImage(font, bundle.get("noString"));
		noLabel.setColor(1f, 1f, 0.5f, 1f);
		aboutLabel = new LabelImage(font, bundle.get("about"));
		aboutLabel.setColor(1f, 1f, 0.5f, 1f);
		// A separate instance for the same text, so the exit screen and the main menu each draw
		// their own label.
		aboutLabel2 = new LabelImage(font, bundle.get("about"));
		aboutLabel2.setColor(1f, 1f, 0.5f, 1f);
		playLabel = new LabelImage(font, bundle.get("play"));
		playLabel.setColor(1f, 1f, 0.5f, 1f);
		settingsLabel = new LabelImage(font, bundle.get("settings"));
		settingsLabel.setColor(1f, 1f, 0.5f, 1f);
		exitLabel = new LabelImage(font, bundle.get("exitStr"));
		exitLabel.setColor(1f, 1f, 0.5f, 1f);
		clearLabel = new LabelImage(font, bundle.get("clear"));
		clearLabel.setColor(1f, 1f, 0.5f, 1f);

		nextLevelLabel = new LabelImage(font, bundle.get("nextLevel"));
		nextLevelLabel.setColor(1f, 1f, 0.5f, 1f);
		tryAgainLabel = new LabelImage(font, bundle.get("tryAgain"));
		tryAgainLabel.setColor(1f, 1f, 0.5f, 1f);
		nextLabel = new LabelImage(font, bundle.get("next"));
		nextLabel.setColor(1f, 1f, 0.5f, 1f);
		repeatLabel = new LabelImage(font, bundle.get("repeat"));
		repeatLabel.setColor(1f, 1f, 0.5f, 1f);
		newGameLabel = new LabelImage(font, bundle.get("newGame"));
		newGameLabel.setColor(1f, 1f, 0.5f, 1f);
		resumeLabel = new LabelImage(font, bundle.get("resumeGame"));
		resumeLabel.setColor(1f, 1f, 0.5f, 1f);
		quitLabel = new LabelImage(font, bundle.get("quitGame"));
		quitLabel.setColor(1f, 1f, 0.5f, 1f);
		mainMenuLabel = new LabelImage(font, bundle.get("mainMenu"));
		mainMenuLabel.setColor(1f, 1f, 0.5f, 1f);
		cancelLabel = new LabelImage(font, bundle.get("cancel"));
		cancelLabel.setColor(1f, 1f, 0.5f, 1f);
		deleteHistoryLabel = new LabelImage(font, bundle.get("deleteHistory"));
		deleteHistoryLabel.setColor(1f, 1f, 0.5f, 1f);


		// Every themed array has exactly three slots to match the palette rows. A theme outside 0
		// to 2 throws ArrayIndexOutOfBoundsException wherever a screen indexes these arrays.
		ballSpeedLabels = new LabelImage[3];
		themeLabels = new LabelImage[3];
		levelLabels = new LabelImage[3];
		livesLabels = new LabelImage[3];
		wonLabels = new LabelImage[3];
		livesLabels = new LabelImage[3];
		lostLabels = new LabelImage[3];
		congratsLabels = new LabelImage[3];
		impLevelLabels = new LabelImage[3];
		confirmDeleteLabels = new LabelImage[3];
		confirmExit1Labels = new LabelImage[3];
		confirmExit2Labels = new LabelImage[3];

		// Each text gets three instances, one per palette row. Screens pick one by
		// GameSave.theme instead of recolouring a shared label.
		for (int i = 0; i < 3; i++)
		{
			ballSpeedLabels[i] = new LabelImage(font, bundle.get("ballSpeed"));
			ballSpeedLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			themeLabels[i] = new LabelImage(font, bundle.get("theme"));
			themeLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			levelLabels[i] = new LabelImage(font, bundle.get("level"));
			levelLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			livesLabels[i] = new LabelImage(font, bundle.get("lives"));
			livesLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			wonLabels[i] = new LabelImage(font, bundle.get("youWon"));
			wonLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			lostLabels[i] = new LabelImage(font, bundle.get("youLost"));
			lostLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			congratsLabels[i] = new LabelImage(font, bundle.get("myCongratulations"));
			congratsLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			impLevelLabels[i] = new LabelImage(font, bundle.get("imp_lev"));
			impLevelLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			confirmDeleteLabels[i] = new LabelImage(font, bundle.get("confirmDeleteInfo"));
			confirmDeleteLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			confirmExit1Labels[i] = new LabelImage(font, bundle.get("confirmExit1"));
			confirmExit1Labels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			confirmExit2Labels[i] = new LabelImage(font, bundle.get("confirmExit2"));
			confirmExit2Labels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
		}

		digitLabels = new LabelImage[10];
		for (int i = 0; i < digitLabels.length; i++)
		{
			// String.valueOf(i) gives the single character for 0 to 9, so these texts do not come
			// from the bundle.
			digitLabels[i] = new LabelImage(font, String.valueOf(i));
			digitLabels[i].setColor(1f, 1f, 0.5f, 1f);
		}
		// Sized from digitLabels.length, so each palette row gets ten columns.
		digitLabelGrid = new LabelImage[3][digitLabels.length];

		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < digitLabelGrid[i].length; j++)
			{
				digitLabelGrid[i][j] = new LabelImage(font, String.valueOf(j));
				digitLabelGrid[i][j].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			}
		}

		versionLabels = new LabelImage[3];
		creatorLabels = new LabelImage[3];
		mailLabels = new LabelImage[3];
		urlLabels = new LabelImage[3];
		for (int i = 0; i < 3; i++)
		{
			// The version text is the bundle string followed directly by
			// GameApp.callback.getTitle(), so callback must be set before load runs.
			versionLabels[i] = new LabelImage(font, bundle.get("version") + GameApp.callback.getTitle());
			versionLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			creatorLabels[i] = new LabelImage(font, bundle.get("creator"));
			creatorLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			mailLabels[i] = new LabelImage(font, bundle.get("mail"));
			mailLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
			urlLabels[i] = new LabelImage(font, bundle.get("url"));
			urlLabels[i].setColor(palette[i][0], palette[i][1], palette[i][2], palette[i][3]);
		}
		// Unlike the themed labels beside it, this label is a single instance in the fixed tint.
		siteLabel = new LabelImage(font, bundle.get("site"));
		siteLabel.setColor(1f, 1f, 0.5f, 1f);

		// Sounds are looked up by file path, and each path must match the one the sound was queued
		// under.
		winSound = app.assets.get("sound/win.mp3", Sound.class);
		loseSound = app.assets.get("sound/lose.mp3", Sound.class);
		wallSound = app.assets.get("sound/udar_wall.mp3", Sound.class);
		glassSound = app.assets.get("sound/udar_glass.mp3", Sound.class);
		downSound = app.assets.get("sound/udar_down.mp3", Sound.class);
	}
}
