/*
 * Divides each input by ten and adds the results into sum. For example, inputs 80 and 65 give 8.0
 * + 6.5 = 14.5, and an empty array leaves sum at 0.
 */
package easy.gpa.calculator.ExtraClasses;

public class CGPACalculation {

    double sum = 0;

    CGPACalculation(double[] valuesToConvert){
        double[] valuesTo10 = new double[valuesToConvert.length];
        for(int i=0; i < valuesToConvert.length; i++){
            valuesTo10[i] = valuesToConvert[i] / 10;
        }

        for(int i = 0; i < valuesToConvert.length; i++){
            sum = sum + valuesTo10[i];
        }
    }
}
