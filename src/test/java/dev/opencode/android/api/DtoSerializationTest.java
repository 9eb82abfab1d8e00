/*
 * Decodes server JSON bodies for sessions, messages, providers, models, integrations and
 * credentials with the app's shared Json instance, and checks three things. Fields a body leaves
 * out fall back to their defaults. A body missing a required field throws MissingFieldException. A
 * decoded value, once encoded and decoded again, equals the first and has the same hash code. The
 * long body constants feed the round-trip test; the other two tests use short inline bodies that
 * leave fields out.
 */
package dev.opencode.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** Server bodies of the session, message, provider/model and integration families through the app's Json. */
public class DtoSerializationTest {
    /**
     * Read through the generated getter of the Kotlin top-level apiJson, so these tests decode
     * with the same settings the app uses rather than a default Json.
     */
    private static final Json JSON = ApiJsonKt.getApiJson();

    /**
     * Holds nested objects, an explicit null share, a cursor beside data and millisecond
     * timestamps too large for an int, so the round trip covers nested DTOs, nulls and long
     * values.
     */
    private static final String SESSIONS = "{\"data\":[{\"id\":\"ses_1\",\"projectID\":\"prj_1\",\"agent\":\"build\","
            + "\"model\":{\"id\":\"claude-sonnet-4\",\"providerID\":\"anthropic\"},\"cost\":0.25,"
            + "\"tokens\":{\"input\":1200,\"output\":340,\"reasoning\":0,\"cache\":{\"read\":800,\"write\":0}},"
            + "\"time\":{\"created\":1730000000000,\"updated\":1730000060000},\"title\":\"Fix the build\",\"share\":null}],"
            + "\"cursor\":{\"next\":\"ses_0\"}}";
    /**
     * Puts a user message with an attached file and an assistant message with content parts in one
     * list, so both values of type go through the same serializer.
     */
    private static final String MESSAGES = "{\"data\":[{\"id\":\"msg_1\",\"type\":\"user\",\"text\":\"Run the tests\","
            + "\"time\":{\"created\":1730000000000},\"files\":[{\"mime\":\"text/plain\",\"name\":\"a.txt\","
            + "\"source\":{\"type\":\"file\",\"uri\":\"file:///work/a.txt\"}}]},"
            + "{\"id\":\"msg_2\",\"type\":\"assistant\",\"time\":{\"created\":1730000001000,\"completed\":1730000009000},"
            + "\"content\":[{\"type\":\"text\",\"text\":\"Done.\"}],\"agent\":\"build\",\"finish\":\"stop\",\"cost\":0.01,"
            + "\"tokens\":{\"input\":10,\"output\":3}}]}";
    private static final String PROVIDERS = "{\"data\":[{\"id\":\"anthropic\",\"name\":\"Anthropic\",\"integrationID\":\"anthropic\","
            + "\"settings\":{\"baseURL\":\"https://api.anthropic.com\"}}]}";
    /**
     * Sets enabled to false, the opposite of the default that absentFieldsTakeTheirDefaults
     * expects, and adds a location object beside data.
     */
    private static final String MODELS = "{\"location\":{\"directory\":\"/work\"},\"data\":[{\"id\":\"anthropic/claude-sonnet-4\","
            + "\"modelID\":\"claude-sonnet-4\",\"providerID\":\"anthropic\",\"name\":\"Claude Sonnet 4\",\"enabled\":false,"
            + "\"limit\":{\"context\":200000,\"output\":64000},\"cost\":[{\"input\":3,\"output\":15}]}]}";
    /**
     * One method has an id and one has none, and the connection nests a status object inside
     * status.
     */
    private static final String INTEGRATIONS = "{\"data\":[{\"id\":\"anthropic\",\"name\":\"Anthropic\","
            + "\"methods\":[{\"type\":\"key\",\"label\":\"API key\"},{\"type\":\"oauth\",\"id\":\"max\",\"label\":\"Claude Max\"}],"
            + "\"connections\":[{\"type\":\"key\",\"label\":\"work\",\"status\":{\"status\":\"connected\"}}]}]}";
    private static final String CREDENTIALS = "{\"data\":[{\"id\":\"cred_1\",\"integrationID\":\"anthropic\",\"active\":true,"
            + "\"value\":{\"type\":\"key\"}}]}";

    @Test
    public void absentFieldsTakeTheirDefaults() {
        // Only id is present, so every asserted field must come from its declared default: an
        // empty string, zero cost, an empty time object and null references.
        SessionDto session = (SessionDto) JSON.decodeFromString(SessionListResponse.serializer(), "{\"data\":[{\"id\":\"ses_1\"}]}").data.get(0);
        assertEquals("", session.projectID);
        assertEquals(0.0, session.cost, 0.0);
        assertEquals(new SessionTimeDto(), session.time);
        assertNull(session.parentID);
        assertNull(session.model);

        // id and type are the only fields given; the lists default to empty and text to null.
        SessionMessageDto message = (SessionMessageDto) JSON.decodeFromString(SessionMessagesResponse.serializer(),
                "{\"data\":[{\"id\":\"msg_1\",\"type\":\"user\"}]}").data.get(0);
        assertTrue(message.content.isEmpty());
        assertTrue(message.files.isEmpty());
        assertEquals(new MessageTimeDto(), message.time);
        assertNull(message.text);

        ProviderDto provider = (ProviderDto) JSON.decodeFromString(ProviderListResponse.serializer(),
                "{\"data\":[{\"id\":\"openai\",\"name\":\"OpenAI\"}]}").data.get(0);
        // The provider's activation defaults to the string auto, not to null.
        assertEquals("auto", provider.activation);
        // A body without enabled decodes with enabled true, and the variants and cost lists are
        // empty.
        ModelDto model = (ModelDto) JSON.decodeFromString(ModelListResponse.serializer(),
                "{\"data\":[{\"id\":\"openai/gpt-5\",\"providerID\":\"openai\",\"name\":\"GPT-5\"}]}").data.get(0);
        assertTrue(model.enabled);
        assertTrue(model.variants.isEmpty());
        assertTrue(model.cost.isEmpty());

        IntegrationListResponse integrations = JSON.decodeFromString(IntegrationListResponse.serializer(),
                "{\"data\":[{\"id\":\"openai\",\"name\":\"OpenAI\"}]}");
        // The list is read through entries although the body names it data.
        IntegrationDto integration = (IntegrationDto) integrations.entries.get(0);
        // location is absent here and decodes to null, while MODELS sets it.
        assertNull(integrations.location);
        assertTrue(integration.methods.isEmpty());
        assertTrue(integration.connections.isEmpty());
        CredentialDto credential = (CredentialDto) JSON.decodeFromString(CredentialListResponse.serializer(),
                "{\"data\":[{\"id\":\"cred_1\",\"integrationID\":\"openai\"}]}").data.get(0);
        // A credential without label or active gets an empty label and active false.
        assertEquals("", credential.label);
        assertFalse(credential.active);
    }

    @Test
    public void missingRequiredFieldIsRejected() {
        // Each body lacks one field the DTO requires: id for a session, type for a message, name
        // for a provider, providerID for a model, name for an integration and integrationID for a
        // credential.
        assertMissing(SessionListResponse.serializer(), "{\"data\":[{\"title\":\"no id\"}]}");
        assertMissing(SessionMessagesResponse.serializer(), "{\"data\":[{\"id\":\"msg_1\",\"text\":\"no type\"}]}");
        assertMissing(ProviderListResponse.serializer(), "{\"data\":[{\"id\":\"openai\"}]}");
        assertMissing(ModelListResponse.serializer(), "{\"data\":[{\"id\":\"openai/gpt-5\",\"name\":\"GPT-5\"}]}");
        assertMissing(IntegrationListResponse.serializer(), "{\"data\":[{\"id\":\"openai\"}]}");
        assertMissing(CredentialListResponse.serializer(), "{\"data\":[{\"id\":\"cred_1\"}]}");
    }

    @Test
    public void encodeThenDecodeGivesAnEqualValue() {
        // Each full body must survive a decode, an encode and a second decode.
        assertRoundTrip(SessionListResponse.serializer(), SESSIONS);
        assertRoundTrip(SessionMessagesResponse.serializer(), MESSAGES);
        assertRoundTrip(ProviderListResponse.serializer(), PROVIDERS);
        assertRoundTrip(ModelListResponse.serializer(), MODELS);
        assertRoundTrip(IntegrationListResponse.serializer(), INTEGRATIONS);
        assertRoundTrip(CredentialListResponse.serializer(), CREDENTIALS);
    }

    /**
     * Runs the decode inside assertThrows, so the test fails if the body decodes or fails with
     * another exception type.
     */
    private static <T> void assertMissing(KSerializer<T> serializer, String body) {
        assertThrows(MissingFieldException.class, () -> JSON.decodeFromString(serializer, body));
    }

    /**
     * Compares two decoded values, not text, because the encoder may order keys, drop defaults or
     * space output unlike the hand-written body. The hashCode check catches a type whose equals
     * matches while its hashCode does not.
     */
    private static <T> void assertRoundTrip(KSerializer<T> serializer, String body) {
        T decoded = JSON.decodeFromString(serializer, body);
        T again = JSON.decodeFromString(serializer, JSON.encodeToString(serializer, decoded));
        assertEquals(decoded, again);
        assertEquals(decoded.hashCode(), again.hashCode());
    }
}
