/*
 * Carries the four grade thresholds between DatabaseHandler and its callers, ordered A to D to
 * match the table's columns 1 to 4.
 */
package easy.gpa.calculator.databaseArea;

public class UserDefinedValues {

    // Constructor
    public UserDefinedValues(int aGrade, int bGrade, int cGrade, int dGrade) {
        this.aGrade = aGrade;
        this.bGrade = bGrade;
        this.cGrade = cGrade;
        this.dGrade = dGrade;
    }

    // Getters
    public int getaGrade() {
        return aGrade;
    }

    public int getbGrade() {
        return bGrade;
    }

    public int getcGrade() {
        return cGrade;
    }

    public int getdGrade() {
        return dGrade;
    }

    /**
     * These fields are package-private, so code in this package can change them after
     * construction.
     */
    int aGrade, bGrade, cGrade, dGrade;

}
