package galdador.gamee.crazyballl;

/**
 * Recognises a fixed seven-cell touch sequence on a 3x3 grid over the area given to setSize;
 * setSize must be called before onTouch.
 */
public class PatternLock {
	private int width = 0;
	private int height = 0;
	private int[][] cellCentersX;
	private int[][] cellCentersY;
	private int halfCellWidth;
	private int halfCellHeight;

	private int[] targetOrder;
	private int[] visited;
	private int matchCount;

	/**
	 * Returns the cell index c + r * 3 in 0..8, or -1 if the point is in no cell; where boxes
	 * overlap, the first in scan order wins.
	 */
	private int cellAt(int x, int y) {
		// scan through all the pairs
		for(int r = 0; r < 3; r++)
		for(int c = 0; c < 3; c++)
		{
			// if we're in the range then return c + r * 3
			if(x >= this.cellCentersX[r][c] - this.halfCellWidth &&
				x <= this.cellCentersX[r][c] + this.halfCellWidth &&
				y >= this.cellCentersY[r][c] - this.halfCellHeight &&
				y <= this.cellCentersY[r][c] + this.halfCellHeight) {
				return c + r * 3;
			}
		}
		return -1;
	}

	private void initPattern() {
		// the order in which the cells have to be touched
		int pattern[] = {
			2, 5, 8, 4, 0, 3, 6
		};
		// targetOrder and visited both have length 7, matching the literal 7 in the loops.
		this.targetOrder = pattern;
		this.visited = new int[7];
	}

	private void computeCellCenters() {
		// precompute the center for all the 9 cells
		this.cellCentersX = new int[3][3];
		this.cellCentersY = new int[3][3];
		// Centres sit at 1.5, 4.5 and 7.5 ninths; for width 900 they are 150, 450 and 750, with
		// halfCellWidth 100.
		float ninthHeight = this.height / 9f;
		float ninthWidth = this.width / 9f;
		this.halfCellHeight = (int)(this.height / 9f);
		this.halfCellWidth = (int)(this.width / 9f);
		// fill the cells, the first index picks the column and the second the row
		for(int x = 0; x < 3; x++)
		for(int y = 0; y < 3; y++)
		{
			this.cellCentersX[x][y] = (int)((x * 3 + 1.5f) * ninthWidth);
			this.cellCentersY[x][y] = (int)((y * 3 + 1.5f) * ninthHeight);
		}
	}

	public void resetProgress() {
		// reset
		for(int i = 0; i < 7; i++)
		{
			this.visited[i] = 0;
		}
		this.matchCount = 0;
	}

	public void onTouch(int x, int y) {
		// Once all seven steps are matched, further touches are ignored until resetProgress.
		if(this.matchCount < 7) {
			// we care if the next part of the pattern exist at the point
			if(this.matchesTarget(x, y, this.matchCount))
			{
				// set that we dont need to visit this part
				this.visited[this.matchCount] = 1;
				// Progress advances only when the touch hits the next expected cell.
				this.matchCount++;
			}
			else
			{
				// if we previously were touching something then check again
				if(this.matchCount > 0)
				{
					for(int i = this.matchCount + 1; i < 7; i++)
					{
						// if i find it again reset our progress
						if(this.matchesTarget(x, y, i))
						{
							this.resetProgress();
						}
					}
				}
			}
		}
	}

	public boolean matchesTarget(int x, int y, int target) {
		// check if the cell we're building matches the one in that position
		return this.targetOrder[target] == this.cellAt(x, y);
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		this.computeCellCenters();
	}

	public boolean isComplete() {
		boolean res = true;
		for(int i = 0; i < 7; i++) {
			if(this.visited[i] == 0) {
				res = false;
				break;
			}
		}

		return res;
	}

	public PatternLock() {
		this.initPattern();
	}
}
