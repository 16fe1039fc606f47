package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.utils.CreditCardValidator;

/** The card rules of the payment form: the Luhn check and the card company told by the number. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardValidatorTest {

    @Test
    public void luhnCheckTakesOnlyNumbersWhoseCheckDigitFits() {
        assertTrue(CreditCardValidator.luhnCheck("4111111111111111"));
        assertTrue(CreditCardValidator.luhnCheck("378282246310005"));
        assertTrue(CreditCardValidator.luhnCheck("5555555555554444"));
        assertFalse(CreditCardValidator.luhnCheck("4111111111111112"));
        assertFalse(CreditCardValidator.luhnCheck("4111111111111121")); // two digits swapped
    }

    @Test
    public void companyComesFromPrefixAndLength() {
        assertEquals(CreditCardPaymentInfo.CARD_CODE_VISA, CreditCardValidator.getCreditCardCompanyCode("4111111111111111"));
        assertEquals(CreditCardPaymentInfo.CARD_CODE_VISA, CreditCardValidator.getCreditCardCompanyCode("4222222222222"));
        assertEquals(CreditCardPaymentInfo.CARD_CODE_MASTERCARD, CreditCardValidator.getCreditCardCompanyCode("5555555555554444"));
        assertEquals(CreditCardPaymentInfo.CARD_CODE_AMEX, CreditCardValidator.getCreditCardCompanyCode("378282246310005"));
        assertEquals("DI", CreditCardValidator.getCreditCardCompanyCode("6011111111111117"));
        assertEquals("DC", CreditCardValidator.getCreditCardCompanyCode("30569309025904"));
        assertEquals("JB", CreditCardValidator.getCreditCardCompanyCode("3530111333300000"));
        // a Visa prefix with a length no Visa has, an unknown prefix, an Amex number failing the Luhn check
        assertNull(CreditCardValidator.getCreditCardCompanyCode("41111111111111"));
        assertNull(CreditCardValidator.getCreditCardCompanyCode("9111111111111111"));
        assertNull(CreditCardValidator.getCreditCardCompanyCode("378282246310006"));
    }
}
