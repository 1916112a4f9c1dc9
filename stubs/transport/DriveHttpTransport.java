// Stand-in for the Drive v3 server behind the Drive client's HttpTransport: a small working
// replacement that answers the calls this app makes (files.list with its query, files.create of
// folders and files, files.update of content, as metadata or resumable uploads)
// from a folder on this machine, the system property "drive.transport.root" (default
// <java.io.tmpdir>/drive-transport). A Drive folder is a directory there and a Drive file a regular
// file; an id is the Base64url of the path below that folder, and "root" is the folder itself. A
// second file of the same name in a folder is kept apart as "name (n).ext".
package transport;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonErrorContainer;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.testing.http.MockLowLevelHttpRequest;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

public class DriveHttpTransport extends HttpTransport {
    static final String FOLDER = "application/vnd.google-apps.folder";
    static final JsonFactory JSON = GsonFactory.getDefaultInstance();
    /** A quoted string, an operator or a word of a files.list query. */
    static final Pattern TOKEN = Pattern.compile("'(?:[^'\\\\]|\\\\.)*'|!=|=|[^\\s'=!]+");
    /** Resumable uploads begun and not yet sent: upload id to the metadata (with the id on update). */
    static final Map<String, File> UPLOADS = new ConcurrentHashMap<>();

    final Path root = Paths.get(System.getProperty("drive.transport.root",
            Paths.get(System.getProperty("java.io.tmpdir"), "drive-transport").toString()))
            .toAbsolutePath().normalize();

    @Override
    public boolean supportsMethod(String method) {
        return true;
    }

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) {
        return new MockLowLevelHttpRequest(url) {
            @Override
            public LowLevelHttpResponse execute() throws IOException {
                try {
                    return answer(method, new GenericUrl(url), this);
                } catch (NoSuchFileException e) {
                    return error(404, "File not found: " + e.getMessage());
                } catch (IllegalArgumentException e) {
                    return error(400, e.getMessage());
                }
            }
        };
    }

    LowLevelHttpResponse answer(String method, GenericUrl url, LowLevelHttpRequest request)
            throws IOException {
        Files.createDirectories(root);
        List<String> path = url.getPathParts();
        String last = path.get(path.size() - 1);
        String fileId = last.equals("files") ? null : last;
        String uploadType = (String) url.getFirst("uploadType");
        byte[] body = body(request);
        if (method.equals("GET") && fileId == null) {
            return json(list((String) url.getFirst("q")));
        }
        // The first PUT takes the whole body and ends the session; Drive also accepts the content
        // in Content-Range chunks, answering 308 until the last one.
        if (method.equals("PUT") && url.getFirst("upload_id") != null) {
            File metadata = UPLOADS.remove((String) url.getFirst("upload_id"));
            if (metadata == null) {
                return error(404, "Upload not found");
            }
            return json(write(metadata, body));
        }
        // Any other call, such as files.get, a media download or files.delete, all of which Drive
        // serves, gets 404 here.
        if (!method.equals("POST") && !method.equals("PATCH")) {
            return error(404, method + " " + url.getRawPath() + " is not served");
        }
        File metadata = new File();
        if (body.length > 0) {
            metadata = JSON.fromInputStream(new ByteArrayInputStream(body), File.class);
        }
        metadata.setId(fileId);
        if ("resumable".equals(uploadType)) {
            String uploadId = UUID.randomUUID().toString();
            UPLOADS.put(uploadId, metadata);
            url.put("upload_id", uploadId);
            return new MockLowLevelHttpResponse().addHeader("Location", url.build()).setZeroContent();
        }
        return json(write(metadata, null));
    }

    /** files.create (no id: a folder, or a file with the content) or files.update of the content. */
    File write(File metadata, byte[] content) throws IOException {
        Path path;
        if (metadata.getId() == null) {
            List<String> parents = metadata.getParents();
            path = free(path(parents == null || parents.isEmpty() ? "root" : parents.get(0)), metadata.getName());
            if (FOLDER.equals(metadata.getMimeType())) {
                Files.createDirectory(path);
            } else {
                Files.write(path, content == null ? new byte[0] : content);
            }
        } else {
            // On update only the content changes; Drive's files.update also applies a new name,
            // mimeType or parents from the metadata.
            path = path(metadata.getId());
            if (content != null) {
                Files.write(path, content);
            }
        }
        return describe(path);
    }

    /**
     * Drive keeps a second file or folder of a name already in the folder as a file of its own; here
     * it gets " (n)" before its extension, as Drive for desktop shows it, so a doubled file is seen.
     */
    static Path free(Path dir, String name) {
        // A second notes.txt becomes notes (1).txt and a third notes (2).txt; a name whose only
        // dot is its first character, such as .env, gets the number at its end.
        int dot = name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length();
        Path path = dir.resolve(name);
        for (int n = 1; Files.exists(path); n++) {
            path = dir.resolve(name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
        }
        return path;
    }

    /**
     * Every entry under the root comes back in one response, sorted by path; Drive pages the
     * result and honours pageSize and orderBy.
     */
    FileList list(String q) throws IOException {
        List<File> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path path : (Iterable<Path>) walk.skip(1).sorted()::iterator) {
                File file = describe(path);
                if (q == null || matches(file, q)) {
                    files.add(file);
                }
            }
        }
        return new FileList().setKind("drive#fileList").setFiles(files);
    }

    /** Evaluates a query of clauses joined by "and": name/mimeType/trashed = or != value, 'id' in parents. */
    static boolean matches(File file, String q) {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(q);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        // Only clauses joined by "and" are read here; Drive's or, not, contains and parentheses
        // give 400 here.
        if (tokens.size() % 4 != 3) {
            throw new IllegalArgumentException("Invalid Value: q=" + q);
        }
        boolean result = true;
        for (int i = 0; i < tokens.size(); i += 4) {
            String left = tokens.get(i), operator = tokens.get(i + 1), right = tokens.get(i + 2);
            if (i > 0 && !tokens.get(i - 1).equalsIgnoreCase("and")) {
                throw new IllegalArgumentException("Invalid Value: q=" + q);
            }
            if (operator.equals("in") && right.equals("parents")) {
                result &= file.getParents() != null && file.getParents().contains(unquote(left));
            } else if (operator.equals("=") || operator.equals("!=")) {
                result &= unquote(right).equals(field(file, left, q)) == operator.equals("=");
            } else {
                throw new IllegalArgumentException("Invalid Value: q=" + q);
            }
        }
        return result;
    }

    static String field(File file, String name, String q) {
        switch (name) {
            case "name":
                return file.getName();
            case "mimeType":
                return file.getMimeType();
            case "trashed":
                // Nothing is ever trashed here, so this reads false, while Drive keeps a trashed
                // flag for each file.
                return "false";
            default:
                throw new IllegalArgumentException("Invalid Value: q=" + q);
        }
    }

    static String unquote(String value) {
        return value.startsWith("'")
                ? value.substring(1, value.length() - 1).replaceAll("\\\\(.)", "$1")
                : value;
    }

    File describe(Path path) {
        String name = path.getFileName().toString();
        // The type comes from the file name alone, while Drive returns the mimeType given when the
        // file was created.
        File file = new File().setKind("drive#file").setId(id(path)).setName(name).setMimeType(
                Files.isDirectory(path) ? FOLDER : URLConnection.guessContentTypeFromName(name));
        if (file.getMimeType() == null) {
            file.setMimeType("application/octet-stream");
        }
        return file.setParents(Collections.singletonList(id(path.getParent())));
    }

    String id(Path path) {
        return path.equals(root) ? "root" : Base64.getUrlEncoder().withoutPadding().encodeToString(
                root.relativize(path).toString().getBytes(StandardCharsets.UTF_8));
    }

    Path path(String id) throws NoSuchFileException {
        Path path = id.equals("root") ? root : root.resolve(
                new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8)).normalize();
        if (!path.startsWith(root) || !Files.exists(path)) {
            throw new NoSuchFileException(id);
        }
        return path;
    }

    static byte[] body(LowLevelHttpRequest request) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (request.getStreamingContent() != null) {
            request.getStreamingContent().writeTo(out);
        }
        byte[] body = out.toByteArray();
        return "gzip".equals(request.getContentEncoding())
                ? new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes()
                : body;
    }

    static LowLevelHttpResponse json(Object data) throws IOException {
        return new MockLowLevelHttpResponse().setContentType("application/json; charset=UTF-8")
                .setContent(JSON.toByteArray(data));
    }

    static LowLevelHttpResponse error(int code, String message) throws IOException {
        // Only code and message are set; Drive's error body also carries an errors list with
        // domain and reason.
        GoogleJsonError error = new GoogleJsonError();
        error.setCode(code);
        error.setMessage(message);
        GoogleJsonErrorContainer container = new GoogleJsonErrorContainer();
        container.setError(error);
        return ((MockLowLevelHttpResponse) json(container)).setStatusCode(code).setReasonPhrase(message);
    }
}
