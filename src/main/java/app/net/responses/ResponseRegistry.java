/*
 * The constructor builds a table of response message types for the MessageRegistry base class.
 * Each register call passes a message class, a short index taken from a counter, an encryption
 * type, a false flag and that class's decode method reference. Indices come purely from call
 * order, so the sequence of calls is the numbering scheme. Three handshake types from the common
 * library come first, then the application's own responses, ending with AuthenticateResponse and
 * RedirectResponse. All registration state lives in the base class; this subclass adds only the
 * calls and a BASE_ID constant.
 */
package app.net.responses;

/**
 * A registry for all possible response messages.
 * For general documentation, see {@link CommonLibrary.Serialization.MessageRegistry}.
 */
public class ResponseRegistry extends CommonLibrary.Serialization.MessageRegistry {

    /**
     * BASE_ID is a public short constant, but the constructor below never adds it to the counter,
     * so the indices handed to register run from 0 upward rather than from 1000.
     */
    public static final short BASE_ID = 1000;

    public ResponseRegistry() {
        // The name string goes to the MessageRegistry constructor, which Java requires to run
        // before any register call in this body.
        super("Responses");
        // idx is a short and starts at zero, so the first type registered gets index 0 and each
        // later one gets the next value; seventy-eight registrations use indices 0 through 77.
        short idx = 0;

        // KeyExchangeResponse takes index 0 and is registered UNENCRYPTED, as is
        // HandshakeStatusResponse at index 2; these are the only two entries in this constructor
        // not marked SYMMETRICAL.
        register(CommonLibrary.network.handshake.KeyExchangeResponse.class, idx++, CommonLibrary.encryption.EncryptionType.UNENCRYPTED, false, CommonLibrary.network.handshake.KeyExchangeResponse::decode);
        // SessionResponse sits between the two unencrypted handshake entries at index 1 and uses
        // SYMMETRICAL, so swapping any of these three lines changes both which class owns an index
        // and which encryption type that index carries.
        register(CommonLibrary.network.handshake.SessionResponse.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, CommonLibrary.network.handshake.SessionResponse::decode);
        // After this call the counter holds 3, which is why the next class is ResponseType3.
        register(CommonLibrary.network.handshake.HandshakeStatusResponse.class, idx++, CommonLibrary.encryption.EncryptionType.UNENCRYPTED, false, CommonLibrary.network.handshake.HandshakeStatusResponse::decode);

        // From here through ResponseType42, the numeric suffix in each class name equals the index
        // it receives: ResponseType3 gets 3, ResponseType10 gets 10 and ResponseType42 gets 42.
        // The suffix is only part of the name; the index still comes from counting calls, so the
        // match holds only while every line keeps its place.
        register(ResponseType3.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType3::decode);
        // Every call passes the class's own decode as a method reference alongside the Class
        // object; for EmptyResponse that reference returns the shared INSTANCE without reading the
        // buffer, while the other decoders are defined in their own classes.
        register(ResponseType4.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType4::decode);
        register(ResponseType5.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType5::decode);
        register(ResponseType6.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType6::decode);
        register(ResponseType7.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType7::decode);
        register(ResponseType8.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType8::decode);
        register(ResponseType9.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType9::decode);
        register(ResponseType10.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType10::decode);
        register(ResponseType11.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType11::decode);
        register(ResponseType12.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType12::decode);
        // The fourth argument is false in every registration of this constructor, so no entry
        // differs from another on that setting.
        register(ResponseType13.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType13::decode);
        register(ResponseType14.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType14::decode);
        register(ResponseType15.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType15::decode);
        register(ResponseType16.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType16::decode);
        register(ResponseType17.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType17::decode);
        register(ResponseType18.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType18::decode);
        register(ResponseType19.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType19::decode);
        register(ResponseType20.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType20::decode);
        register(ResponseType21.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType21::decode);
        register(ResponseType22.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType22::decode);
        // Like every line in this block, this registration relies on idx++ yielding the value from
        // before the increment, so ResponseType23 is registered with 23 and the counter moves to
        // 24 afterwards.
        register(ResponseType23.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType23::decode);
        register(ResponseType24.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType24::decode);
        register(ResponseType25.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType25::decode);
        register(ResponseType26.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType26::decode);
        register(ResponseType27.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType27::decode);
        register(ResponseType28.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType28::decode);
        register(ResponseType29.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType29::decode);
        register(ResponseType30.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType30::decode);
        register(ResponseType31.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType31::decode);
        register(ResponseType32.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType32::decode);
        register(ResponseType33.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType33::decode);
        register(ResponseType34.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType34::decode);
        register(ResponseType35.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType35::decode);
        register(ResponseType36.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType36::decode);
        register(ResponseType37.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType37::decode);
        register(ResponseType38.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType38::decode);
        register(ResponseType39.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType39::decode);
        register(ResponseType40.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType40::decode);
        register(ResponseType41.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType41::decode);
        // ResponseType42 takes index 42, the last of the contiguous run before EmptyResponse
        // claims 43.
        register(ResponseType42.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType42::decode);
        // EmptyResponse takes index 43, so its id depends on every registration above it;
        // inserting, removing or reordering any earlier line shifts its id and those of all later
        // types.
        register(EmptyResponse.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, EmptyResponse::decode);
        // The counter resumes at 44 after EmptyResponse, so the pattern of suffix equal to index
        // picks up again and continues through ResponseType75 at index 75.
        register(ResponseType44.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType44::decode);
        register(ResponseType45.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType45::decode);
        register(ResponseType46.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType46::decode);
        register(ResponseType47.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType47::decode);
        register(ResponseType48.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType48::decode);
        register(ResponseType49.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType49::decode);
        register(ResponseType50.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType50::decode);
        register(ResponseType51.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType51::decode);
        register(ResponseType52.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType52::decode);
        register(ResponseType53.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType53::decode);
        register(ResponseType54.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType54::decode);
        register(ResponseType55.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType55::decode);
        register(ResponseType56.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType56::decode);
        register(ResponseType57.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType57::decode);
        register(ResponseType58.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType58::decode);
        register(ResponseType59.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType59::decode);
        // As a worked count, indices 0 to 2 go to the handshake types, 3 to 42 to ResponseType3
        // through ResponseType42, 43 to EmptyResponse and 44 onward to this run, so ResponseType60
        // receives 60.
        register(ResponseType60.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType60::decode);
        register(ResponseType61.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType61::decode);
        register(ResponseType62.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType62::decode);
        register(ResponseType63.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType63::decode);
        register(ResponseType64.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType64::decode);
        register(ResponseType65.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType65::decode);
        register(ResponseType66.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType66::decode);
        register(ResponseType67.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType67::decode);
        register(ResponseType68.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType68::decode);
        register(ResponseType69.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType69::decode);
        register(ResponseType70.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType70::decode);
        register(ResponseType71.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType71::decode);
        register(ResponseType72.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType72::decode);
        register(ResponseType73.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType73::decode);
        register(ResponseType74.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType74::decode);
        // ResponseType75 is the last suffixed class and takes index 75; the counter then holds 76.
        register(ResponseType75.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, ResponseType75::decode);
        // AuthenticateResponse has no numeric suffix, so its index can be found only by counting
        // the calls above it: it receives 76.
        register(AuthenticateResponse.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, AuthenticateResponse::decode);
        // RedirectResponse is the final registration at index 77, leaving the counter at 78 when
        // the constructor returns; a type appended after this line would take 78 and leave every
        // existing index unchanged.
        register(RedirectResponse.class, idx++, CommonLibrary.encryption.EncryptionType.SYMMETRICAL, false, RedirectResponse::decode);
    }
}
