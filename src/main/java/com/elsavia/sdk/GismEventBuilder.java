package com.elsavia.sdk;

/**
 * Builds the register and pay events.
 */
public final class GismEventBuilder {

    private GismEventBuilder() {
    }

    public static RegisterEventBuilder onRegisterEvent() {
        return new RegisterEventBuilder();
    }

    public static PayEventBuilder onPayEvent() {
        return new PayEventBuilder();
    }

    public static final class RegisterEventBuilder {

        private final GismEvent event = new GismEvent("register");

        public RegisterEventBuilder registerType(String type) {
            event.params.put("type", type);
            return this;
        }

        public RegisterEventBuilder isRegisterSuccess(boolean success) {
            event.params.put("success", success ? "1" : "0");
            return this;
        }

        public GismEvent build() {
            return event;
        }
    }

    public static final class PayEventBuilder {

        private final GismEvent event = new GismEvent("pay");

        public PayEventBuilder payAmount(int amount) {
            event.params.put("amount", String.valueOf(amount));
            return this;
        }

        public PayEventBuilder isPaySuccess(boolean success) {
            event.params.put("success", success ? "1" : "0");
            return this;
        }

        public GismEvent build() {
            return event;
        }
    }
}
