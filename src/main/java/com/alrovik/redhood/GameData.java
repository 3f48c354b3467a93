package com.alrovik.redhood;

/**
 * GameData: constants for the game board, modes and intent keys
 */
public class GameData {
	public static final int CATEGORY_REDHOOD=0;
	public static final int CATEGORY_GOLDENFISH=1;
	public static final String KEY_CATEGORY="com.redcap.category";
	public static final String PLAYER_NAME="com.redcap.player";
	public static final String PLAYER_SCORE="com.redcap.score";
	public static final String SENARIO="com.redcap.senario";
	
	/**
	 * Other code also hard-codes the 36 cells of a 6x6 board, so changing these alone does not
	 * resize the board.
	 */
	public static final int ROW_COUNT=6;
	public static final int COLUMN_COUNT=6;
	public static final int FOOT_MODE=1;
	public static final int HAND_MODE=2;
	public static final int TEXTCOUNT_MAX=8;
	
	/**
	 * Read as character code minus '0'; each map needs 36 characters, one per cell.
	 */
	public static final String redhoodMap="123456789:;<=>?@ABCDEFGHJOLQNSIPKRM0";
	public static final String goldenFishMap="10356<>2489A7=@;:HC?KEBGDOQFSMJIPLRN";
	
	//Move positions for block
	public static final int MOVE_UP=1;
	public static final int MOVE_DOWN=2;
	public static final int MOVE_LEFT=3;
	public static final int MOVE_RIGHT=4;
	

}
