/*
 * Owns the 10 by 10 board stars[i][j], with i the row and j the column, and builds it either at
 * random or from the board saved in Settings. destroyStar removes one selected star and moves the
 * stars above it down one row. When a column empties, it moves the columns to its right one place
 * left. Star.update then animates the stars to their new cells.
 */
package com.game.myengine;

import java.util.Random;

public class World {
	public static final int WORLD_WIDTH = 10;//ширина поля в звездах
	public static final int WORLD_HEIGHT = 10;//высота поля в звездах
	public Random random=new Random();
	public int same=0;//сколько одинаковых звезд
	public Star[][] stars = new Star[WORLD_WIDTH][WORLD_HEIGHT];//массив звезд
	

	
	
	
	public World(){
	//формируем новый массив случайных звезд
		if (!Settings.isStarsSave)
			{
				// Stars start above their cells at y = 5.5 + 1.5i + 0.2j, for example 5.5 for cell
				// (0,0) and 20.8 for (9,9), so they fall in staggered; colours are 1 to 5.
				for (int i=0;i<WORLD_WIDTH;i++)
					for(int j=0;j<WORLD_HEIGHT;j++) 
						stars[i][j]=new Star(i,j,j+0.5f,World.WORLD_HEIGHT-4.5f+i*1.5f+j*0.2f,random.nextInt(5)+1);
				
			}
		//формируем массив из сохранённых Settings.stars
		else
			{
				for (int i=0;i<WORLD_WIDTH;i++)
					for(int j=0;j<WORLD_HEIGHT;j++) 
						if (Settings.stars[i][j]!=0)
							stars[i][j]=new Star(i,j,j+0.5f,World.WORLD_HEIGHT-4.5f+i*1.5f+j*0.2f,Settings.stars[i][j]);

			}
	}
	//----------УНИЧТОЖЕНИЕ ЗВЕЗД-----------------
	public void destroyStar(int i,int j){
		// Only a selected star is removed; any other call returns without change.
		if (stars[i][j]==null) return;
		if (stars[i][j].state!=Star.STATE_SELECTED) return;
		else {
			stars[i][j]=null;
			// Each higher cell moves down one row and gets its new i, so Star.update makes it
			// fall; the top row is left null.
			for (int h=i;h<WORLD_WIDTH-1;h++){
				stars[h][j]=stars[h+1][j];
				if (stars[h][j]!=null) {
					stars[h][j].position.y+=0.3f;
					stars[h][j].i=h;
				}
				stars[h+1][j]=null;
			}
			// The column can only be empty when the removed star was in row 0, because the stars
			// above have already been moved down.
			if (i==0)
				if (stars[0][j]==null&&stars[1][j]==null&&stars[2][j]==null&&stars[3][j]==null&&stars[4][j]==null&&stars[5][j]==null&&stars[6][j]==null&&stars[7][j]==null&&stars[8][j]==null&&stars[9][j]==null)
				//если вернулись к нулю, проверяем сдвиг
				for (int h=j;h<WORLD_WIDTH-1;h++)
				{
					// Every row of column h + 1 is copied into column h along with its new j, so
					// the stars slide left and the last column ends empty.
					for (int g=0;g<WORLD_WIDTH;g++)
						{
							stars[g][h]=stars[g][h+1];
							if (stars[g][h]!=null) stars[g][h].j=h;
							stars[g][h+1]=null;
						}
				}
		}
	}
	
	//------------UPDATE---------------------
	public void update(float deltaTime){
		

		// Outer index e is the column and t is the row, so every non-null star is stepped once per
		// call.
		for (int e=0;e<WORLD_HEIGHT;e++)
			for (int t=0;t<WORLD_WIDTH;t++)
			{
				if (stars[t][e]!=null)
				{
					stars[t][e].update(deltaTime);
				}
			}
		
	}
}
