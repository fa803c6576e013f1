package galdador.gamee.crazyballl;

/**
 * The 150 levels, in 1280ths of the screen height (x is divided by Assets.scale when it is
 * placed), and the four border walls.
 */
public class LevelData {
	public static int currentLevel = 0;

	/**
	 * The border walls in pixels {x1, y1, x2, y2}: top, right, bottom and left.
	 */
	public static int[][] screenSizes = {{0, 0, 720, 10}, {710, 0, 720, 1280}, {0, 1270, 720, 1280}, {0, 0, 10, 1280}};

	/**
	 * Each layout is {goal x, goal y, ball x, ball y, launch speed per pixel of aim} followed by
	 * its walls {x1, y1, x2, y2}, y growing downward.
	 */
	private static final float[][] layouts = {
		{0.42f, 0.85f, 0.12f, 0.9f, 0.03f},
		{0.42f, 0.85f, 0.1f, 0.9f, 0.03f, 0.25f, 0.6f, 0.3f, 1f},
		{0.45f, 0.5f, 0.1f, 0.9f, 0.035f, 0.38f, 0.6f, 0.52f, 0.62f},
		{0.45f, 0.3f, 0.1f, 0.9f, 0.045f, 0.25f, 0.5f, 0.5625f, 0.52f},
		{0.45f, 0.85f, 0.08f, 0.3f, 0.03f, 0f, 0.32f, 0.15f, 0.34f, 0.3f, 0.55f, 0.32f, 1f},
		{0.28f, 0.85f, 0.06f, 0.9f, 0.035f, 0.18f, 0.55f, 0.2f, 1f, 0.38f, 0.55f, 0.4f, 1f},
		{0.5f, 0.85f, 0.08f, 0.9f, 0.03f, 0.3f, 0.6f, 0.5625f, 0.62f},
		{0.45f, 0.45f, 0.1f, 0.9f, 0.04f, 0.35f, 0.56f, 0.5625f, 0.58f},
		{0.28f, 0.85f, 0.48f, 0.35f, 0.03f, 0.4f, 0.37f, 0.5625f, 0.39f, 0.15f, 0.75f, 0.17f, 1f, 0.39f, 0.75f, 0.41f, 1f},
		{0.45f, 0.85f, 0.1f, 0.5f, 0.03f, 0f, 0.53f, 0.2f, 0.55f, 0.27f, 0f, 0.29f, 0.42f},
		{0.15f, 0.85f, 0.45f, 0.9f, 0.03f, 0.25f, 0.2f, 0.27f, 0.7f, 0.1f, 0.45f, 0.2f, 0.47f},
		{0.45f, 0.85f, 0.1f, 0.2f, 0.025f, 0f, 0.22f, 0.2f, 0.24f, 0.2f, 0.5f, 0.4f, 0.52f, 0.3f, 0.7f, 0.32f, 1f},
	};

	public static float[][] paddlePositions = new float[150][];
	public static float[][] brickPositions = new float[150][];
	public static float[][][] levelWalls = new float[150][][];
	public static float[] frameDelays = new float[150];

	// Level i plays layout i % n; every other round of the layouts is mirrored, and each mirrored
	// and plain pair of rounds launches a tenth faster than the one before.
	static {
		for (int i = 0; i < 150; i++) {
			float[] layout = layouts[i % layouts.length];
			boolean mirrored = i / layouts.length % 2 == 1;
			paddlePositions[i] = new float[] {mirrored ? 0.5625f - layout[0] : layout[0], layout[1]};
			brickPositions[i] = new float[] {mirrored ? 0.5625f - layout[2] : layout[2], layout[3]};
			frameDelays[i] = layout[4] * (1 + i / (2 * layouts.length) * 0.1f);
			levelWalls[i] = new float[(layout.length - 5) / 4][];
			for (int w = 0; w < levelWalls[i].length; w++) {
				float x1 = layout[5 + w * 4], x2 = layout[7 + w * 4];
				levelWalls[i][w] = new float[] {mirrored ? 0.5625f - x2 : x1, layout[6 + w * 4], mirrored ? 0.5625f - x1 : x2, layout[8 + w * 4]};
			}
		}
	}
}
