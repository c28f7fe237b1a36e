/*
 * Builds the options dialog that shows the game parameters held in M_GraphixEngineUI.gameParam and
 * lets the user change them. Numeric settings are text fields placed by rows of
 * C_GraphixData.intCoords and filled from gameParam getters. On/off settings are toggle buttons
 * whose stateChanged handlers send "set <name> 1" or "set <name> 0" strings to
 * C_GraphixData.main.control. The player-control toggle enables or blanks the two kill toggles and
 * the time and memory fields, and the auto-game-speed toggle does the same for the minimum-cycle
 * field. The constructor seeds the toggles from the parameters, and update(boolean) later re-reads
 * them to bring the dialog back in line.
 */
package de.mimedor.snEADy.control.GaphixStuff;

public class C_WindowOptions extends GrDlgWindow {
	//Components
	protected GrTextField text_exitT = new GrTextField(C_GraphixData.intCoords[59][0],C_GraphixData.intCoords[59][1],C_GraphixData.intCoords[59][2],C_GraphixData.intCoords[59][3], String.valueOf(M_GraphixEngineUI.gameParam.getExit_time()), 1, true, "set exit_time ");
	protected GrTextField text_suddenDT = new GrTextField(C_GraphixData.intCoords[60][0],C_GraphixData.intCoords[60][1],C_GraphixData.intCoords[60][2],C_GraphixData.intCoords[60][3], String.valueOf(M_GraphixEngineUI.gameParam.getSuddend_time()), 1, true, "set suddend_time ");
	protected GrTextField text_iLength = new GrTextField(C_GraphixData.intCoords[61][0],C_GraphixData.intCoords[61][1],C_GraphixData.intCoords[61][2],C_GraphixData.intCoords[61][3], String.valueOf(M_GraphixEngineUI.gameParam.getInit_length()), 1, true, "set init_length ");
	protected GrTextField text_iDelay = new GrTextField(C_GraphixData.intCoords[62][0],C_GraphixData.intCoords[62][1],C_GraphixData.intCoords[62][2],C_GraphixData.intCoords[62][3], String.valueOf(M_GraphixEngineUI.gameParam.getInit_move_delay()), 1, true, "set init_move_delay ");
	protected GrTextField text_aGrow = new GrTextField(C_GraphixData.intCoords[63][0],C_GraphixData.intCoords[63][1],C_GraphixData.intCoords[63][2],C_GraphixData.intCoords[63][3], String.valueOf(M_GraphixEngineUI.gameParam.getAuto_grow_delay()), 1, true, "set auto_grow_delay ");
	protected GrTextField text_aSlowd = new GrTextField(C_GraphixData.intCoords[64][0],C_GraphixData.intCoords[64][1],C_GraphixData.intCoords[64][2],C_GraphixData.intCoords[64][3], String.valueOf(M_GraphixEngineUI.gameParam.getAuto_slowdown_delay()), 1, true, "set auto_slowdown_delay ");
	protected GrTextField text_maxDelay = new GrTextField(C_GraphixData.intCoords[65][0],C_GraphixData.intCoords[65][1],C_GraphixData.intCoords[65][2],C_GraphixData.intCoords[65][3], String.valueOf(M_GraphixEngineUI.gameParam.getMax_goody_occ_delay()), 1, true, "set max_goody_occ_delay ");
	protected GrTextField text_pLength = new GrTextField(C_GraphixData.intCoords[66][0],C_GraphixData.intCoords[66][1],C_GraphixData.intCoords[66][2],C_GraphixData.intCoords[66][3], String.valueOf(M_GraphixEngineUI.gameParam.getGoody_length_occ()), 1, true, "set goody_length_occ ");
	protected GrTextField text_pSpeed = new GrTextField(C_GraphixData.intCoords[67][0],C_GraphixData.intCoords[67][1],C_GraphixData.intCoords[67][2],C_GraphixData.intCoords[67][3], String.valueOf(M_GraphixEngineUI.gameParam.getGoody_speed_occ()), 1, true, "set goody_speed_occ ");
	protected GrTextField text_pSlowd = new GrTextField(C_GraphixData.intCoords[68][0],C_GraphixData.intCoords[68][1],C_GraphixData.intCoords[68][2],C_GraphixData.intCoords[68][3], String.valueOf(M_GraphixEngineUI.gameParam.getGoody_slowdown_occ()), 1, true, "set goody_slowdown_occ ");
	protected GrTextField text_pPoints = new GrTextField(C_GraphixData.intCoords[69][0],C_GraphixData.intCoords[69][1],C_GraphixData.intCoords[69][2],C_GraphixData.intCoords[69][3], String.valueOf(M_GraphixEngineUI.gameParam.getGoody_points_occ()), 1, true, "set goody_points_occ ");
	/**
	 * The time and memory limit fields only carry real values while player control is on;
	 * otherwise the handlers and update overwrite them with "-" and disable them.
	 */
	protected GrTextField text_maxTime = new GrTextField(C_GraphixData.intCoords[70][0],C_GraphixData.intCoords[70][1],C_GraphixData.intCoords[70][2],C_GraphixData.intCoords[70][3], String.valueOf(M_GraphixEngineUI.gameParam.getMax_thinking_ms()), 1, true, "set max_thinking_ms ");
	protected GrTextField text_maxMem = new GrTextField(C_GraphixData.intCoords[71][0],C_GraphixData.intCoords[71][1],C_GraphixData.intCoords[71][2],C_GraphixData.intCoords[71][3], String.valueOf(M_GraphixEngineUI.gameParam.getMax_player_mem()), 1, true, "set max_player_mem ");
	protected GrTextField text_minCycleMS = new GrTextField(C_GraphixData.intCoords[72][0],C_GraphixData.intCoords[72][1],C_GraphixData.intCoords[72][2],C_GraphixData.intCoords[72][3], String.valueOf(M_GraphixEngineUI.gameParam.getMin_cycle_ms()), 1, true, "set min_cycle_ms ");
	/**
	 * Toggle buttons use intCoords rows 73 to 81 for their position. In every handler,
	 * BUTTON_PRESSEDHOVERED counts as switched on and any other state counts as off.
	 */
	protected GrButton tgl_controlPlayer = new GrButton(C_GraphixData.intCoords[73][0],C_GraphixData.intCoords[73][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			// state 3: toggle switched on
			if (state == GrButton.BUTTON_PRESSEDHOVERED){
				// Switching player control on sends the command first, then re-reads the limits
				// from gameParam so the fields show current numbers instead of the "-" placeholder
				// left from the off state.
				C_GraphixData.main.control("set player_controlling 1");
				tgl_timeKill.setEnabled(true);
				tgl_memKill.setEnabled(true);
				text_maxTime.setText(String.valueOf(M_GraphixEngineUI.gameParam.getMax_thinking_ms()), 0, true);
				text_maxMem.setText(String.valueOf(M_GraphixEngineUI.gameParam.getMax_player_mem()), 0, true);
				text_maxTime.setEnabled(true);
				text_maxMem.setEnabled(true);
			} else {
				// When player control is off, the kill toggles and limit fields are disabled and
				// show "-". This way they cannot be edited while the setting they belong to is
				// inactive.
				C_GraphixData.main.control("set player_controlling 0");
				tgl_timeKill.setEnabled(false);
				tgl_memKill.setEnabled(false);
				text_maxTime.setText("-", 0, true);
				text_maxMem.setText("-", 0, true);
				text_maxTime.setEnabled(false);
				text_maxMem.setEnabled(false);
			}
		}
	};
	protected GrButton tgl_timeKill = new GrButton(C_GraphixData.intCoords[74][0],C_GraphixData.intCoords[74][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			if (state == GrButton.BUTTON_PRESSEDHOVERED)
				C_GraphixData.main.control("set timekill 1");
			else
				C_GraphixData.main.control("set timekill 0");
		}
	};
	protected GrButton tgl_memKill = new GrButton(C_GraphixData.intCoords[75][0],C_GraphixData.intCoords[75][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			if (state == GrButton.BUTTON_PRESSEDHOVERED)
				C_GraphixData.main.control("set memkill 1");
			else
				C_GraphixData.main.control("set memkill 0");
		}
	};
	protected GrButton tgl_showSC = new GrButton(C_GraphixData.intCoords[76][0],C_GraphixData.intCoords[76][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			if (state == GrButton.BUTTON_PRESSEDHOVERED)
				C_GraphixData.main.control("set show_subcycles 1");
			else
				C_GraphixData.main.control("set show_subcycles 0");
		}
	};
	/**
	 * This toggle sends no command. It shows or hides the debug monitor window directly, so its
	 * state lives in debugMon.isVisible() rather than in gameParam.
	 */
	protected GrButton tgl_debugMon = new GrButton(C_GraphixData.intCoords[77][0],C_GraphixData.intCoords[77][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			M_GraphixEngineUI.debugMon.setVisible(state == GrButton.BUTTON_PRESSEDHOVERED);
		}
	};
	protected GrButton tgl_autoGameSpeed = new GrButton(C_GraphixData.intCoords[78][0],C_GraphixData.intCoords[78][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			// The auto-game-speed logic is the reverse of player control. When automatic speed is
			// on, the manual minimum-cycle field is disabled and shows "-". When it is turned off,
			// the field gets its stored value back and is enabled again.
			if (state == GrButton.BUTTON_PRESSEDHOVERED){
				C_GraphixData.main.control("set autogamespeed 1");
				text_minCycleMS.setEnabled(false);
				text_minCycleMS.setText("-", 0, true);
			} else {
				C_GraphixData.main.control("set autogamespeed 0");
				text_minCycleMS.setText(String.valueOf(M_GraphixEngineUI.gameParam.getMin_cycle_ms()), 0, true);
				text_minCycleMS.setEnabled(true);
			}
		}
	};
	protected GrButton tgl_pPTime = new GrButton(C_GraphixData.intCoords[79][0],C_GraphixData.intCoords[79][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			if (state == GrButton.BUTTON_PRESSEDHOVERED)
				C_GraphixData.main.control("set print_calc_ms 1");
			else
				C_GraphixData.main.control("set print_calc_ms 0");
		}
	};
	protected GrButton tgl_pPMem = new GrButton(C_GraphixData.intCoords[80][0],C_GraphixData.intCoords[80][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			if (state == GrButton.BUTTON_PRESSEDHOVERED)
				C_GraphixData.main.control("set print_player_mem 1");
			else
				C_GraphixData.main.control("set print_player_mem 0");
		}
	};
	protected GrButton tgl_log = new GrButton(C_GraphixData.intCoords[81][0],C_GraphixData.intCoords[81][1],GrButton.TOGGLEBUTTON,28,true) {
		public void stateChanged(int state) {
			if (state == GrButton.BUTTON_PRESSEDHOVERED)
				C_GraphixData.main.control("set logging 1");
			else
				C_GraphixData.main.control("set logging 0");
		}
	};

	/**
	 * The dialog title and background image (menuImagesO[26]) go to GrDlgWindow before any
	 * component setup.
	 */
	public C_WindowOptions(){
		//init window
		super("snEADy - Options",C_GraphixData.menuImagesO[26]);
	//init toggles
		if (M_GraphixEngineUI.gameParam.getPlayer_controlling()>0)
			tgl_controlPlayer.bState = GrButton.BUTTON_PRESSED;
		if (M_GraphixEngineUI.gameParam.getTimekill()>0)
			tgl_timeKill.bState = GrButton.BUTTON_PRESSED;
		if (M_GraphixEngineUI.gameParam.getMemkill()>0)
			tgl_memKill.bState = GrButton.BUTTON_PRESSED;
		if (M_GraphixEngineUI.gameParam.getShow_subcycles()>0)
			tgl_showSC.bState = GrButton.BUTTON_PRESSED;
		// The debug-monitor toggle is seeded from the window's current visibility, matching its
		// handler, which controls visibility rather than a game parameter.
		if (M_GraphixEngineUI.debugMon.isVisible())
			tgl_debugMon.bState = GrButton.BUTTON_PRESSED;
		if (M_GraphixEngineUI.gameParam.getAutogamespeed()>0)
			tgl_autoGameSpeed.bState = GrButton.BUTTON_PRESSED;
		if (M_GraphixEngineUI.gameParam.getPrint_calc_ms()>0)
			tgl_pPTime.bState = GrButton.BUTTON_PRESSED;
		if (M_GraphixEngineUI.gameParam.getPrint_player_mem()>0)
			tgl_pPMem.bState = GrButton.BUTTON_PRESSED;
		if (M_GraphixEngineUI.gameParam.getLogging()>0)
			tgl_log.bState = GrButton.BUTTON_PRESSED;
		//Add stuff
		add(text_exitT);
		add(text_suddenDT);
		add(text_iLength);
		add(text_iDelay);
		add(text_aGrow);
		add(text_aSlowd);
		add(text_maxDelay);
		add(text_pLength);
		add(text_pSpeed);
		add(text_pSlowd);
		add(text_pPoints);
		add(text_maxTime);
		add(text_maxMem);
		add(text_minCycleMS);
		add(tgl_controlPlayer);
		add(tgl_timeKill);
		add(tgl_memKill);
		add(tgl_showSC);
		add(tgl_debugMon);
		add(tgl_autoGameSpeed);
		add(tgl_pPTime);
		add(tgl_pPMem);
		add(tgl_log);
	}
	/**
	 * Re-reads gameParam and debugMon and pushes their values into the dialog's fields and
	 * toggles. grUp is passed to every setText and setToggle call and also decides whether the
	 * toggles are repainted at the end. Passing false updates state without those explicit
	 * repaints. The minimum-cycle field and the auto-game-speed, time-kill and memory-kill toggle
	 * states are not touched here.
	 */
	protected void update(boolean grUp){
		text_exitT.setText(String.valueOf(M_GraphixEngineUI.gameParam.getExit_time()), 0, grUp);
		text_suddenDT.setText(String.valueOf(M_GraphixEngineUI.gameParam.getSuddend_time()), 0, grUp);
		text_iLength.setText(String.valueOf(M_GraphixEngineUI.gameParam.getInit_length()), 0, grUp);
		text_iDelay.setText(String.valueOf(M_GraphixEngineUI.gameParam.getInit_move_delay()), 0, grUp);
		text_aGrow.setText(String.valueOf(M_GraphixEngineUI.gameParam.getAuto_grow_delay()), 0, grUp);
		text_aSlowd.setText(String.valueOf(M_GraphixEngineUI.gameParam.getAuto_slowdown_delay()), 0, grUp);
		text_maxDelay.setText(String.valueOf(M_GraphixEngineUI.gameParam.getMax_goody_occ_delay()), 0, grUp);
		text_pLength.setText(String.valueOf(M_GraphixEngineUI.gameParam.getGoody_length_occ()), 0, grUp);
		text_pSpeed.setText(String.valueOf(M_GraphixEngineUI.gameParam.getGoody_speed_occ()), 0, grUp);
		text_pSlowd.setText(String.valueOf(M_GraphixEngineUI.gameParam.getGoody_slowdown_occ()), 0, grUp);
		text_pPoints.setText(String.valueOf(M_GraphixEngineUI.gameParam.getGoody_points_occ()), 0, grUp);

		// This branch mirrors the player-control handler. When the parameter is above 0, the kill
		// toggles and limit fields are enabled and filled. Otherwise they show "-" and are
		// disabled. No command is sent, because the values already come from gameParam.
		if (M_GraphixEngineUI.gameParam.getPlayer_controlling()>0){
			tgl_controlPlayer.bState = GrButton.BUTTON_PRESSED;
			tgl_timeKill.setEnabled(true);
			tgl_memKill.setEnabled(true);
			text_maxTime.setText(String.valueOf(M_GraphixEngineUI.gameParam.getMax_thinking_ms()), 0, grUp);
			text_maxMem.setText(String.valueOf(M_GraphixEngineUI.gameParam.getMax_player_mem()), 0, grUp);
			text_maxTime.setEnabled(true);
			text_maxMem.setEnabled(true);
		} else {
			tgl_controlPlayer.bState = GrButton.BUTTON_NORMAL;
			tgl_timeKill.setEnabled(false);
			tgl_memKill.setEnabled(false);
			text_maxTime.setText("-", 0, grUp);
			text_maxMem.setText("-", 0, grUp);
			text_maxTime.setEnabled(false);
			text_maxMem.setEnabled(false);
		}
		// setToggle receives the boolean form of each parameter, where any value above 0 means on.
		// Examples: show_subcycles 2 gives true and 0 gives false.
		tgl_showSC.setToggle(M_GraphixEngineUI.gameParam.getShow_subcycles()>0, grUp);

		// Player control is also set through setToggle after the bState assignment in the branch
		// above, so both paths end at the same parameter value.
		tgl_controlPlayer.setToggle(M_GraphixEngineUI.gameParam.getPlayer_controlling()>0, grUp);
		tgl_debugMon.setToggle(M_GraphixEngineUI.debugMon.isVisible(), grUp);
		tgl_pPTime.setToggle(M_GraphixEngineUI.gameParam.getPrint_calc_ms()>0, grUp);
		tgl_pPMem.setToggle(M_GraphixEngineUI.gameParam.getPrint_player_mem()>0, grUp);
		tgl_log.setToggle(M_GraphixEngineUI.gameParam.getLogging()>0, grUp);

		// The explicit repaints cover only the toggles listed here, and only when grUp is true.
		// The auto-game-speed toggle is not among them.
		if (grUp){
			tgl_controlPlayer.repaint();
			tgl_timeKill.repaint();
			tgl_showSC.repaint();
			tgl_debugMon.repaint();
			tgl_pPTime.repaint();
			tgl_memKill.repaint();
			tgl_pPMem.repaint();
			tgl_log.repaint();
		}
	}
}
