/*
 * Holds one integer value together with an integer type code and its expression text.
 */
package rkh.mathquiz_speedgame;

class multiplication_Num_Item
{
    int Value = 0;
    int Type = 0;
    String Expression = "";

    multiplication_Num_Item (int type,int value, String expression)
    {
        this.Type = type;
        this.Value = value;
        this.Expression = expression;
    }
}
