/*
 * Identifies a card brand from a card number and checks company codes. The supported types are
 * tried in a fixed array order and the first whose matches accepts the number wins, so a brand's
 * lookup result depends on the earlier entries rejecting the number. Each type tests a leading
 * prefix and the exact length. Only Amex also requires a Luhn check, through validateLUHN10.
 * Because matches takes fixed-length prefixes, lookups expect digit strings of at least four
 * characters: Discover's four-character substring is reached for any number that Visa, MasterCard
 * and Amex reject.
 */
package aero.developer.iTravel.foo.utils;

import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;

/**
 * <p>Checks if a field has a valid credit card number.</p>
 * <p/>
 * <p>Has the ability to verify if the number is from a known credit card
 * vendor and is the correct length.</p>
 */
public class CreditCardValidator {

    /**
     * Adds a company code, a display name and a regex to the commons-validator card type; each
     * implementation's matches does not consult its own regex.
     */
    public interface CreditCardCode extends org.apache.commons.validator.CreditCardValidator.CreditCardType {
        public String getCompanyCode();

        public String getCompanyName();

        public String getValidationRegex();
    }

    /**
     * Lookup order. A number is assigned to the first type that accepts it, so adding a brand with
     * overlapping prefixes must take this order into account.
     */
    private static final CreditCardCode[] msSupportedCardTypes = new CreditCardCode[]{
            new Visa(),
            new MasterCard(),
            new Amex(),
            new Discover(),
            new DinersClub(),
            new JCB(),
            new UATP()};

    /**
     * Returns null when no supported type accepts the number.
     */
    public static String getCreditCardCompanyCode(String ccNumber) {
        CreditCardCode ccc = getCreditCardCode(ccNumber);

        return ccc == null ? null : ccc.getCompanyCode();

    }


    /**
     * Linear scan in array order. Non-digit characters can make Amex's Luhn step throw
     * NumberFormatException, and numbers shorter than four characters can throw
     * StringIndexOutOfBoundsException in a later type's substring.
     */
    public static CreditCardCode getCreditCardCode(String ccNumber) {
        for (int i = 0; i < msSupportedCardTypes.length; i++) {
            CreditCardCode code = msSupportedCardTypes[i];
            if (code.matches(ccNumber))
                return code;
        }

        return null;
    }


    /**
     * Exact, case-sensitive comparison against each supported type's code.
     */
    public static boolean isValidCreditCardCompanyCode(String companyCode) {
        for (int i = 0; i < msSupportedCardTypes.length; i++) {
            if (msSupportedCardTypes[i].getCompanyCode().equals(companyCode))
                return true;
        }
        return false;
    }


    /**
     * This returns true iff the matching cardNum passess a MOD-10 check.
     */
    private static boolean validateLUHN10(String cardNum) {

        int sum = 0;
        int len = cardNum.length();
        boolean even = true;

        // Walks from the rightmost digit, doubling every second digit. For "59", the 9 is added as
        // is and the 5 doubles to 10, which contributes 1+0=1; the sum of 10 passes.
        for (int i = len - 1; i >= 0; --i) {
            int dig = digitAt(cardNum, i);

            if (even)
                even = false;

            else {
                even = true;
                // Adds the two digits of the doubled value, for example 7 doubles to 14, which
                // contributes 1+4=5.
                dig = dig * 2 / 10 + dig * 2 % 10;
            }

            sum += dig;
        }

        return (sum % 10) == 0;
    }

    /**
     * Returns the 0..9 digit at the given position of the card number.
     */
    private static int digitAt(String cardNum, int pos) {
        char ch = cardNum.charAt(pos);

        if (ch < '0' || ch > '9')
            throw new NumberFormatException(
                    "Digital character expected, but got: '" + ch
                            + "' at position: " + pos
            );

        // The range check above guarantees a result of 0 to 9.
        return ((byte) ch) - '0';
    }

    /**
     * Same Luhn rule, using two running sums over the reversed string. Character.digit returns -1
     * for a non-digit, so bad characters lower the sum instead of throwing. For "59", s1=9 and
     * s2=2*5-9=1, so the total of 10 passes.
     */
    public static boolean luhnCheck(String number) {
        int s1 = 0, s2 = 0;
        String reverse = new StringBuffer(number).reverse().toString();
        for (int i = 0; i < reverse.length(); i++) {
            int digit = Character.digit(reverse.charAt(i), 10);
            if (i % 2 == 0) {//this is for odd digits, they are 1-indexed in the algorithm
                s1 += digit;
            } else {//add 2 * digit for 0-4, add 2 * digit - 9 for 5-9
                s2 += 2 * digit;
                if (digit >= 5) {
                    s2 -= 9;
                }
            }
        }
        return (s1 + s2) % 10 == 0;
    }

    // ---------------------------------------------------
    // -- implementations for each credit card company  --
    // ---------------------------------------------------

    public static class Amex implements CreditCardCode {
        /**
         * The trailing comma after each entry means a two-digit prefix plus comma can only match a
         * whole entry, so "34," is found but "43," is not.
         */
        private static final String PREFIX = "34,37,";

        @Override
        public boolean matches(String card) {
            boolean ret = false;
            // The Luhn check comes before the prefix test, so a non-digit character throws here
            // rather than returning false.
            if (card != null && validateLUHN10(card)) {
                String p = card.substring(0, 2) + ",";
                ret = (PREFIX.indexOf(p) != -1 && card.length() == 15);
            }
            return ret;
        }

        @Override
        public String getCompanyCode() {
            return CreditCardPaymentInfo.CARD_CODE_AMEX;
        }


        @Override
        public String getCompanyName() {
            return "Amex";
        }

        @Override
        public String getValidationRegex() {
            return "^3[47][0-9]{13}$";
        }
    }

    public static class Discover implements CreditCardCode {
        private static final String PREFIX = "6011";

        @Override
        public boolean matches(String card) {
            // Accepts 16 digits starting "6011", or 15 digits starting "5". This is safe from
            // overlap with MasterCard, which requires 16 digits and is tried earlier.
            return card != null && ((card.substring(0, 4).equals(PREFIX)
                    && card.length() == 16)
                    || (card.startsWith("5") && card.length() == 15));
        }

        @Override
        public String getCompanyCode() {
            return "DI";
        }


        @Override
        public String getCompanyName() {
            return "Discover";
        }

        @Override
        public String getValidationRegex() {
            return "^6(?:011|5[0-9]{2})[0-9]{12}$";
        }
    }

    public static class JCB implements CreditCardCode {
        private static final String PREFIX = "2131,1800,";

        @Override
        public boolean matches(String card) {
            boolean ret = false;
            if (card != null) {
                String p = card.substring(0, 4) + ",";
                // Accepts 15 digits starting "2131" or "1800", or 16 digits starting "35".
                ret = (PREFIX.indexOf(p) != -1 && card.length() == 15) || (card.startsWith("35") && card.length() == 16);
            }
            return ret;
        }

        @Override
        public String getCompanyCode() {
            return "JB";
        }

        @Override
        public String getCompanyName() {
            return "JCB";
        }

        @Override
        public String getValidationRegex() {
            return "^(?:2131|1800|35\\d{3})\\d{11}$";
        }
    }

    public static class DinersClub implements CreditCardCode {
        private static final String PREFIX1 = "300,301,302,303,304,305,";
        private static final String PREFIX2 = "36,38,";

        @Override
        public boolean matches(String card) {
            boolean ret = false;
            if (card != null) {
                String p1 = card.substring(0, 3) + ",";
                String p2 = card.substring(0, 2) + ",";

                // Accepts 14 digits starting 300 to 305 or 36 or 38. The comma delimiters make
                // each prefix match only a whole list entry.
                ret = (PREFIX1.indexOf(p1) != -1 && card.length() == 14)
                        || (PREFIX2.indexOf(p2) != -1 && card.length() == 14);
            }
            return ret;
        }

        @Override
        public String getCompanyCode() {
            return "DC";
        }

        @Override
        public String getCompanyName() {
            return "Diners Club";
        }

        @Override
        public String getValidationRegex() {
            return "^3(?:0[0-5]|[68][0-9])[0-9]{11}$";
        }
    }

    public static class MasterCard implements CreditCardCode {
        public static final String PREFIX = "51,52,53,54,55,";

        @Override
        public boolean matches(String card) {
            boolean ret = false;
            if (card != null) {
                String p = card.substring(0, 2) + ",";
                // Requires a first two digits of 51 to 55 and exactly 16 digits.
                ret = (PREFIX.indexOf(p) != -1 && card.length() == 16);
            }
            return ret;
        }

        @Override
        public String getCompanyCode() {
            return CreditCardPaymentInfo.CARD_CODE_MASTERCARD;
        }

        @Override
        public String getCompanyName() {
            return "MasterCard";
        }

        @Override
        public String getValidationRegex() {
            return "^5[1-5][0-9]{14}$";
        }
    }

    public static class Visa implements CreditCardCode {
        private static final String PREFIX = "4";

        @Override
        public boolean matches(String card) {
            // Accepts a leading 4 with either 13 or 16 digits in total.
            return card != null ? card.substring(0, 1).equals(PREFIX)
                    && (card.length() == 13 || card.length() == 16)
                    : false;
        }


        @Override
        public String getCompanyCode() {
            return CreditCardPaymentInfo.CARD_CODE_VISA;
        }

        @Override
        public String getCompanyName() {
            return "Visa";
        }

        @Override
        public String getValidationRegex() {
            return "^4[0-9]{12}(?:[0-9]{3})?$";
        }
    }

    public static class UATP implements CreditCardCode {
        private static final String PREFIX = "1";

        @Override
        public boolean matches(String card) {
            // Accepts a leading 1 with exactly 15 digits.
            return card != null ? card.substring(0, 1).equals(PREFIX)
                    && (card.length() == 15)
                    : false;
        }


        @Override
        public String getCompanyCode() {
            return CreditCardPaymentInfo.CARD_CODE_UATP;
        }

        @Override
        public String getCompanyName() {
            return "UATP";
        }

        @Override
        public String getValidationRegex() {
            return "^1{14}$";
        }
    }
}
