/*
 * Shows the finishing time from Game in a dialog, lets the player type a name whose length is
 * capped by a text watcher, and on Submit sends the name, the time and a scenario label to
 * RankBoard before hiding itself. The score travels as the displayed text, so RankBoard receives
 * exactly what the dialog showed.
 */
package com.alrovik.redhood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class PlayerScoreDlg extends Dialog implements View.OnClickListener{

	EditText eText;
	TextView tView;
	Button btnSubmit;
	public PlayerScoreDlg(Context context) {
		super(context);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scoreboard);
		setTitle("Congratulations");
		tView = findViewById(R.id.scorevalue);
		// Submit forwards this text as the score and RankBoard parses it with Float.parseFloat, so
		// Game.costTime must hold a plain number.
		tView.setText(Game.costTime);
		eText = findViewById(R.id.playername);
		btnSubmit = findViewById(R.id.submit);
		btnSubmit.setOnClickListener(this);	
		eText.addTextChangedListener(new TextWatcher(){

			// temp holds the sequence handed to beforeTextChanged, and afterTextChanged measures
			// its length to decide whether the limit was passed.
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = eText.getSelectionStart();
				selectionEnd = eText.getSelectionEnd();
				// When the text is longer than GameData.TEXTCOUNT_MAX, the character just before
				// the cursor is removed, undoing the keystroke that overflowed it.
				if(temp.length() > GameData.TEXTCOUNT_MAX){
					Toast.makeText(getContext(), "Player Name is too long!", Toast.LENGTH_SHORT).show();
					s.delete(selectionStart-1, selectionEnd);
					int tempSelection = selectionStart;
					// Setting the text again resets the cursor, so it is put back at the position
					// saved before the deletion.
					eText.setText(s);
					eText.setSelection(tempSelection);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.submit:
			
			Intent intent = new Intent(getContext(),RankBoard.class);
			intent.putExtra(GameData.PLAYER_NAME, eText.getText().toString());
			intent.putExtra(GameData.PLAYER_SCORE, tView.getText().toString());
			// Only CATEGORY_REDHOOD maps to EASY; every other value is stored as HARD.
			if(Game.senario==GameData.CATEGORY_REDHOOD){
				intent.putExtra(GameData.SENARIO, "EASY");
			}else{
				intent.putExtra(GameData.SENARIO, "HARD");
			}
			getContext().startActivity(intent);
			this.hide();		
			break;
		}
	}
}
