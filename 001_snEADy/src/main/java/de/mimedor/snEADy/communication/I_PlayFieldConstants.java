package de.mimedor.snEADy.communication;

/**
 * This interface specifies the constants describing the playfield.
 * Each constant describes a playfield element.
 */
public interface I_PlayFieldConstants{
	/// The field is free (or accessible)
	public static final char FREE = '.';
	/// Position occupied by a wall piece
	public static final char WALL = '#';
	/// Position occupied by a snake piece (player 1)
	public static final char PLAYER_0 = '0';
	/// Position occupied by a snake piece (player 2)
	public static final char PLAYER_1 = '1';
	/// Position occupied by a snake piece (player 3)
	public static final char PLAYER_2 = '2';
	/// Position occupied by a snake piece (player 4)
	public static final char PLAYER_3 = '3';
	/// Position occupied by a snake piece (player 5)
	public static final char PLAYER_4 = '4';
	/// Position occupied by a snake piece (player 6)
	public static final char PLAYER_5 = '5';
	/// Position occupied by a snake piece (player 7)
	public static final char PLAYER_6 = '6';
	/// Position occupied by a snake piece (player 8)
	public static final char PLAYER_7 = '7';
	/// Position occupied by a snake piece (player 9)
	public static final char PLAYER_8 = '8';
	/// Position occupied by a snake piece (player 10)
	public static final char PLAYER_9 = '9';

	/// Position occupied by a first goody
	public static final char GOODY_START = 'a';
	/// LENGTH grow goody.
	public static final char LENGTH = 'a';
	/// SPEED up goody.
	public static final char SPEED = 'b';
	/// POINTS adding goody.
	public static final char POINTS = 'c';
	/// SLOW down goody.
	public static final char SLOW = 'd';
	/// SHORTENING goody.
	public static final char SHORT = 'e';
	/// reserved goody f.
	public static final char GOODY_f = 'f';
	/// reserved goody g.
	public static final char GOODY_g = 'g';
	/// reserved goody h.
	public static final char GOODY_h = 'h';
	/// reserved goody i.
	public static final char GOODY_i = 'i';
	/// reserved goody j.
	public static final char GOODY_j = 'j';
	/// reserved goody k.
	public static final char GOODY_k = 'k';
	/// reserved goody l.
	public static final char GOODY_l = 'l';
	/// reserved goody m.
	public static final char GOODY_m = 'm';
	/// reserved goody n.
	public static final char GOODY_n = 'n';
	/// reserved goody o.
	public static final char GOODY_o = 'o';
	/// reserved goody p.
	public static final char GOODY_p = 'p';
	/// reserved goody q.
	public static final char GOODY_q = 'q';
	/// reserved goody r.
	public static final char GOODY_r = 'r';
	/// reserved goody s.
	public static final char GOODY_s = 's';
	/// reserved goody t.
	public static final char GOODY_t = 't';
	/// reserved goody u.
	public static final char GOODY_u = 'u';
	/// reserved goody v.
	public static final char GOODY_v = 'v';
	/// reserved goody w.
	public static final char GOODY_w = 'w';
	/// reserved goody x.
	public static final char GOODY_x = 'x';
	/// reserved goody y.
	public static final char GOODY_y = 'y';
	/// reserved goody z.
	public static final char GOODY_z = 'z';

	/// Position occupied by the last goody
	public static final char GOODY_LAST = 'z';

	/// Position is an exit.
	public static final char EXIT = 'A';

	/// reserved fields B to Z.
	public static final char FIELD_B = 'B';
	/**
	 * Reserved fields continue from FIELD_B up to FIELD_Z. Each playfield element is one char, so
	 * every code must stay distinct. The codes fall into ranges: '.' and '#' for free and wall,
	 * digits '0' to '9' for the ten players, lowercase 'a' to 'z' for goodies (GOODY_START to
	 * GOODY_LAST), and uppercase 'A' to 'Z' for the exit and these reserved fields.
	 */
	public static final char FIELD_C = 'C';
	public static final char FIELD_D = 'D';
	public static final char FIELD_E = 'E';
	public static final char FIELD_F = 'F';
	public static final char FIELD_G = 'G';
	public static final char FIELD_H = 'H';
	public static final char FIELD_I = 'I';
	public static final char FIELD_J = 'J';
	public static final char FIELD_K = 'K';
	public static final char FIELD_L = 'L';
	public static final char FIELD_M = 'M';
	public static final char FIELD_N = 'N';
	public static final char FIELD_O = 'O';
	public static final char FIELD_P = 'P';
	public static final char FIELD_Q = 'Q';
	public static final char FIELD_R = 'R';
	public static final char FIELD_S = 'S';
	public static final char FIELD_T = 'T';
	public static final char FIELD_U = 'U';
	public static final char FIELD_V = 'V';
	public static final char FIELD_W = 'W';
	public static final char FIELD_X = 'X';
	public static final char FIELD_Y = 'Y';
	/**
	 * The player codes PLAYER_0 to PLAYER_9 are the consecutive digits, which matches MAX_PLAYERS
	 * = 10, so player index i has the code (char)('0' + i). Adding an eleventh player would need a
	 * code outside the digits and could collide with a range above.
	 */
	public static final char FIELD_Z = 'Z';

}
