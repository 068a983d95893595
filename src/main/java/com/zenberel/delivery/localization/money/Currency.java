/*
 * Major and minor currency units, each carrying the symbol used in display. A Money subclass picks
 * one base unit and one bargain unit, and Money's formatting reads only the base unit's symbol.
 * Some minor units, such as PICE and CENTAVO, are shared by several subclasses.
 */
package com.zenberel.delivery.localization.money;

public enum Currency {

    POUND("£"),
    PENNY("p"),
  

    RUBLE("₽"),        // Россия
    KOPECK("коп"),

    RUPEE("₹"),        // Индия
    PICE("p"),

    YUAN("¥"),         // Китай
    TSIAO("角"),

    LIRA("TL"),
    KURUSH(""),

    KRW("원"),         // Корея
    HVAN("환"),

    REAL("R$"),        // Бразилия
    CENTAVO("C"),

    PESO("$"),         // Мексика
    
    INDONESIA_RUPEE("Rp"),  // Индонезия
    VIETNAM_DONG("VND"),        // Вьетнам
	VIETNAM_HAO("hao"),
    THAI_BAT("฿"),          // Тайланд
	THAI_SATANG("sat"),
    PHILIPPINIAN_PESO("PHP"),   // Филлипины
	PHILIPPINIAN_SENTIMO("sen"),
    RINGGIT("RM"),          // Малайзия
    SEN("sen");

    private final String symbol;

    Currency(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }
}
