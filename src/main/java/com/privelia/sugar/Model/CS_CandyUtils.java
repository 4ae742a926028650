/*
 * Settles the candy grid after candies are removed and reports the result. allCandyDown walks each
 * column from the bottom row up and drops candies into gaps. After the last column it hands off to
 * allCandyRight, which shifts non-empty columns rightward over empty ones. When that sweep ends,
 * it checks whether any candy has a same-type neighbour: if none do, it reports game over with the
 * remaining candies, and otherwise it reports that the move is finished. The grid is indexed
 * [row][col] with row 0 at the bottom, and both sweeps change it in place while they start the
 * move animations.
 */
package com.privelia.sugar.Model;

import com.privelia.sugar.Interface.CS_ICandyUtilsListeren;

import java.util.ArrayList;
import java.util.List;

/*
*   糖果下落，判断成败，移动到侧边。
*/

public class CS_CandyUtils {
    public CS_ICandyUtilsListeren listeren = null;
    public CS_CandyActor[][] allCandy = null;

    public CS_CandyUtils(CS_CandyActor[][] allCandy, CS_ICandyUtilsListeren listeren) {
        this.allCandy = allCandy;
        this.listeren = listeren;
    }

    public void setListeren(CS_ICandyUtilsListeren listeren) {
        this.listeren = listeren;
    }

    /**
     * Returns true when no non-null candy has a neighbour of the same type above, below, left or
     * right; an empty or all-null grid also gives true.
     */
    public boolean isSolution(CS_CandyActor[][] allCandy) {
        for (int i = 0; i < allCandy.length; i++) {
            for (int j = 0; j < allCandy[i].length; j++) {
                if (allCandy[i][j] == null)
                    continue;

                if (i - 1 >= 0 && allCandy[i - 1][j] != null && allCandy[i][j].getCandyType() == allCandy[i - 1][j].getCandyType())
                    return false;
                if (i + 1 < allCandy.length && allCandy[i + 1][j] != null && allCandy[i][j].getCandyType() == allCandy[i + 1][j].getCandyType())
                    return false;
                if (j - 1 >= 0 && allCandy[i][j - 1] != null && allCandy[i][j].getCandyType() == allCandy[i][j - 1].getCandyType())
                    return false;
                if (j + 1 < allCandy[i].length && allCandy[i][j + 1] != null && allCandy[i][j].getCandyType() == allCandy[i][j + 1].getCandyType())
                    return false;
            }
        }
        return true;
    }

    /**
     * Makes one recursive call per cell, up a column and then on to the next column with down
     * reset to 0, so the recursion depth equals the cell count. down counts the empty cells found
     * so far below the current one. Example: candy at row 0, null at row 1 and candy at row 2; row
     * 1 makes down 1, and the row-2 candy moves to row 1.
     */
    public void allCandyDown(int row, int col, int down) {   //解决旧糖果下落问题
        if (row >= allCandy.length)               //如果行数大于目标行数
            return;                                //结束本函数

        // Past the last column, the column sweep starts from the rightmost column with no pending
        // shift.
        if (col >= allCandy[0].length) {
            allCandyRight(allCandy[0].length - 1, 0);
            return;
        }

        // The do-while(false) block lets break skip the move step.
        do {
            if (allCandy[row][col] == null) {
                down++;
                break;
            }

            if (down == 0)     //如果需要移动的行为0时，不移动
                break;
            allCandy[row][col].move(row - down, col, 0);        //糖果往下移动，行数为当前所在行数-要减得值。
            allCandy[row - down][col] = allCandy[row][col];     //将当前索引的糖果放在判断移动后所减值的索引内
            allCandy[row][col] = null;                          //移动合格后将原糖果空出来
        } while (false);

        if (row + 1 == allCandy.length)
            allCandyDown(0, col + 1, 0);
        else
            allCandyDown(row + 1, col, down);
    }

    /**
     * Walks the columns from right to left. right counts the empty columns seen so far, and each
     * non-empty column shifts right by that count after a 0.2-second delay, so it starts once the
     * drops have slid. Example: columns A, empty, B; B stays, the empty column makes right 1, and
     * A moves into column 1.
     */
    public void allCandyRight(int col, int right) {
        if (col >= 0) {
            boolean isempty = true;
            for (int i = 0; i < allCandy.length; i++) {
                if (allCandy[i][col] != null) {
                    isempty = false;
                    break;
                }
            }

            do {
                if (isempty) {
                    right++;
                    break;
                }
                if (right == 0)
                    break;
                for (int i = 0; i < allCandy.length; i++) {
                    if (allCandy[i][col] != null) {
                        allCandy[i][col].move(i, col + right, 0.2f);
                        allCandy[i][col + right] = allCandy[i][col];
                        allCandy[i][col] = null;
                    }
                }

            } while (false);

            allCandyRight(col - 1,right);
        } else {
            // After column 0 the grid has settled. Remaining candies are collected from the top
            // row down and left to right within each row, and listeren must be non-null here.
            if (isSolution(allCandy)) {
                List<CS_CandyActor> remainCandy = new ArrayList<CS_CandyActor>();
                for (int i = allCandy.length - 1; i >= 0; i--) {
                    for (int j = 0; j < allCandy[i].length; j++) {
                        if (allCandy[i][j] != null) {
                            remainCandy.add(allCandy[i][j]);
                        }
                    }
                }
                listeren.onGameOver(remainCandy);
            } else {
                listeren.onMoveOver();
            }
        }
    }
}
