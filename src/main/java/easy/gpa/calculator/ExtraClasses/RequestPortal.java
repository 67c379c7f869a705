/*
 * Holds one university portal request: the university's name and URL and, optionally, the sender's
 * name and token. The no-argument constructor leaves all four fields null, and the two-argument
 * one leaves the sender fields null. Equality and hashing cover all four fields, so two requests
 * made with the two-argument constructor match when their name and URL match.
 */
package easy.gpa.calculator.ExtraClasses;

import java.util.Arrays;

public class RequestPortal {
    String uniName;
    String uniUrl;
    String senderName; // Who sent the request
    String senderToken;

    public RequestPortal(){

    }

    public RequestPortal(String uniName, String uniUrl){
        this.uniName = uniName;
        this.uniUrl = uniUrl;
    }

    public RequestPortal(String uniName, String uniUrl, String senderName, String senderToken){
        this.uniName = uniName;
        this.uniUrl = uniUrl;
        this.senderName = senderName;
        this.senderToken = senderToken;
    }

    public String getSenderName(){
        return senderName;
    }

    public String getSenderToken(){
        return senderToken;
    }

    public String getUniName(){
        return uniName;
    }

    public String getUniUrl(){
        return uniUrl;
    }

    /**
     * Equal when all four fields are, so a request read back from Firebase matches the one in
     * StaticConfig.pendingUniversities.
     */
    @Override
    public boolean equals(Object other){
        return other instanceof RequestPortal && Arrays.equals(fields(), ((RequestPortal) other).fields());
    }

    @Override
    public int hashCode(){
        return Arrays.hashCode(fields());
    }

    /**
     * Arrays.equals compares element by element and treats two nulls as equal. Because equals and
     * hashCode both use this one array order, they always agree.
     */
    private String[] fields(){
        return new String[]{uniName, uniUrl, senderName, senderToken};
    }

}
